/*
 * Removes each dismissed position from the fragment's app adapter after the swipe-dismiss
 * animation, then refreshes the list state, the button and the memory display.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

class BoostItemDismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
    final BoostFragment fragment;

    BoostItemDismissCallback(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        // Positions arrive in descending order, so removing one does not shift the indexes still
        // to come. The loop stops as soon as the fragment is no longer added.
        for (int position : reverseSortedPositions) {
            if (!fragment.isAdded()) break;
            if (fragment.appAdapter != null) {
                fragment.appAdapter.removeAt(position);
                fragment.refreshState(false);
                fragment.updateButtonState();
                fragment.updateMemoryInfo();
            }
        }
    }
}
