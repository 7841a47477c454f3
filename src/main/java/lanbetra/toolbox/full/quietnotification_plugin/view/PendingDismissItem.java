/*
 * One row awaiting removal, holding its list position and view. Its natural order is by descending
 * position.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;

class PendingDismissItem implements Comparable {
    public int position;

    public View view;

    public PendingDismissItem(DismissTouchListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    final DismissTouchListener owner;

    /**
     * For example, with positions 2 and 5, this=2 and another=5 give 3, so the item at 5 sorts
     * first.
     */
    public int comparePosition(PendingDismissItem another) {
        // Sort by descending position
        return another.position - position;
    }
    @Override
    public int compareTo(Object another) {
        // Comparing against any object that is not a PendingDismissItem throws ClassCastException.
        return comparePosition((PendingDismissItem) another);
    }
}
