/*
 * Performs a click on the floating group header. It offers the click to the owner's group click
 * listener first; unless that listener returns true, it toggles the group by the adapter's
 * expanded state and then selects it.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

class GroupClickRunnable implements Runnable {
    final FloatingGroupExpandableListView owner;

    GroupClickRunnable(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final boolean result;
        if (owner.onGroupClickListener != null) {
            result = owner.onGroupClickListener.onGroupClick(owner, owner.floatingGroupView, owner.floatingGroupPosition, owner.adapter.getGroupId(owner.floatingGroupPosition));
        } else {
            result = false;
        }
        if (!result) {
            // Groups the adapter reports as expanded are collapsed; all others are expanded.
            if (owner.adapter.isGroupExpanded(owner.floatingGroupPosition)) {
                owner.collapseGroup(owner.floatingGroupPosition);
            } else {
                owner.expandGroup(owner.floatingGroupPosition);
            }
            owner.setSelectedGroup(owner.floatingGroupPosition);
        }
    }
}
