/*
 * Scroll listener for the floating-group list. It first passes every scroll event to the owner's
 * own onScrollListener, if one is set, then refreshes the floating header from the first visible
 * item.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.AbsListView;

class FloatingScrollListener implements AbsListView.OnScrollListener {
    final FloatingGroupExpandableListView owner;

    FloatingScrollListener(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.onScrollListener != null) {
            owner.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // The refresh runs only when the feature is on, the adapter has at least one group and at
        // least one item is visible.
        if (owner.floatingGroupEnabled && owner.adapter != null && owner.adapter.getGroupCount() > 0 && visibleItemCount > 0) {
            owner.refreshFloatingGroup(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.onScrollListener != null) {
            owner.onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
