/*
 * Shows the pressed state for the floating header: the owner prepares the press, then the list
 * and, if present, the header view are marked pressed.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class PressRunnable implements Runnable {
    final FloatingGroupExpandableListView owner;

    PressRunnable(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.prepareFloatingGroupPress();
        owner.setPressed(true);
        if (owner.floatingGroupView != null) {
            owner.floatingGroupView.setPressed(true);
        }
    }
}
