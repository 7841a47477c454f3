/*
 * Clears the pressed state on the list and on the floating header view, if any, then invalidates
 * the list so it redraws.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class ReleaseRunnable implements Runnable {
    final FloatingGroupExpandableListView owner;

    ReleaseRunnable(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setPressed(false);
        if (owner.floatingGroupView != null) {
            owner.floatingGroupView.setPressed(false);
        }
        owner.invalidate();
    }
}
