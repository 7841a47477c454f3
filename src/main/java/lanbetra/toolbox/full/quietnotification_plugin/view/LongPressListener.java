/*
 * On a long press over the floating group header, builds context-menu info for that group and
 * shows the owner's context menu.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final FloatingGroupExpandableListView owner;

    LongPressListener(FloatingGroupExpandableListView owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Runs only when a header exists and the header is not long-clickable itself.
        if (owner.floatingGroupView != null && !owner.floatingGroupView.isLongClickable()) {
            final Class<AbsListView> cls = AbsListView.class;
            final ExpandableListView.ExpandableListContextMenuInfo contextMenuInfo =
                    new ExpandableListView.ExpandableListContextMenuInfo(
                            owner.floatingGroupView,
                            ExpandableListView.getPackedPositionForGroup(owner.floatingGroupPosition),
                            owner.adapter.getGroupId(owner.floatingGroupPosition)
                    );
            // The info is written by reflection into AbsListView's private mContextMenuInfo, so
            // the menu describes the floating group; if the write fails, ReflectionUtils only logs
            // it.
            ReflectionUtils.setField(cls, "mContextMenuInfo", owner, contextMenuInfo);
            owner.showContextMenu();
        }
    }
}
