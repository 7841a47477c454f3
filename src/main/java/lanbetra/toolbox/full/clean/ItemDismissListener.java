/*
 * Removes dismissed rows from the result adapter, taking AClean.LOCK for each position so removals
 * do not overlap other code that holds that lock.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class ItemDismissListener implements OnDismissCallback {
    final AClean owner;

    ItemDismissListener(AClean clean) {
        this.owner = clean;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reversePositions) {
        // Removal goes in the array's order. If the array lists the highest index first, earlier
        // removals do not shift the indexes still to be removed.
        for (int position : reversePositions) {
            synchronized (AClean.LOCK) {
                this.owner.resultAdapter.remove(position);
            }
        }
    }
}
