/*
 * Extends ExpandableListView with a floating header drawn over the rows. setAdapter wraps the
 * caller's adapter in ExpandStateAdapter, whose isGroupExpanded decides whether
 * refreshFloatingGroup floats a row, and whose changes reach an AdapterChangeObserver. The scroll
 * listener installed in the constructor drives the rebuilds, and dispatchDraw paints the result
 * over the rows. dispatchTouchEvent sends touches on the header strip to a gesture detector, the
 * press and release runnables and the header's click listener, instead of to the rows beneath. A
 * caller's scroll listener is kept in onScrollListener rather than replacing the internal one.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose expanded group's row floats at the top while its children scroll
 * under it; a tap on the floating row collapses or expands that group.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    /**
     * Null when nothing floats. Otherwise it is reused as the convertView on the next rebuild.
     */
    View floatingGroupView;
    int floatingGroupPosition;
    /**
     * The wrapper passed to super.setAdapter. The floating row is taken from it, not from the
     * caller's adapter.
     */
    ExpandStateAdapter adapter;
    ExpandableListView.OnGroupClickListener onGroupClickListener;
    AbsListView.OnScrollListener onScrollListener;
    /**
     * Read by dispatchDraw: when false, the floating row is not painted.
     */
    boolean floatingGroupEnabled = true;
    Runnable onClickAction = new GroupClickRunnable(this);

    private final GestureDetector gestureDetector;
    private final Runnable pressAction = new PressRunnable(this);
    private final Runnable releaseAction = new ReleaseRunnable(this);
    private final View.OnClickListener clickListener = new PressedStateClickListener(this);

    public FloatingGroupExpandableListView(Context context) {
        this(context, null);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Installed through super, because the override below only stores the caller's listener,
        // so it cannot replace this one.
        super.setOnScrollListener(new FloatingScrollListener(this));
        gestureDetector = new GestureDetector(context, new LongPressListener(this));
    }

    @Override
    public void setAdapter(ExpandableListAdapter expandableListAdapter) {
        adapter = new ExpandStateAdapter(expandableListAdapter);
        adapter.registerDataSetObserver(new AdapterChangeObserver(this));
        // The expand and collapse listeners get the caller's adapter, not the wrapper.
        setOnGroupExpandListener(new GroupExpandListener(expandableListAdapter));
        setOnGroupCollapseListener(new GroupCollapseListener(expandableListAdapter));
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
        onGroupClickListener = listener;
        // Stored as well as passed on, so code in this package can reach the listener for clicks
        // on the floating row, which the list itself never delivers.
        super.setOnGroupClickListener(listener);
    }

    /**
     * Builds the floating row for the group of the first visible row, when that group is expanded.
     */
    void refreshFloatingGroup(int firstVisibleItem) {
        // The packed position of the first visible row gives its group. When that row is a group
        // header, the group's own header is still on screen, so nothing floats; a negative group
        // or a collapsed group also gives no floating row.
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
        if (group < 0 || !adapter.isGroupExpanded(group) || getPackedPositionType(getExpandableListPosition(firstVisibleItem)) != PACKED_POSITION_TYPE_CHILD) {
            floatingGroupView = null;
            return;
        }
        floatingGroupPosition = group;
        // Reuses the previous view as the convertView. It is measured to the list's full width
        // with unbounded height, then laid out at the top left so it draws at y 0.
        floatingGroupView = adapter.getGroupView(group, true, floatingGroupView, this);
        floatingGroupView.setOnClickListener(clickListener);
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        floatingGroupView.layout(0, 0, floatingGroupView.getMeasuredWidth(), floatingGroupView.getMeasuredHeight());
    }

    /**
     * The list's pressed look goes to the floating row's place.
     */
    void prepareFloatingGroupPress() {
        if (floatingGroupView != null) {
            drawableStateChanged();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatingGroupEnabled && floatingGroupView != null) {
            floatingGroupView.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch within the floating row's height from the top of the list goes to the floating
        // row and never to the rows under it. With a 48 px row, a touch at y 30 is taken and one
        // at y 60 passes to the list.
        if (floatingGroupView != null && event.getY() < floatingGroupView.getHeight()) {
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Press and release are posted to the view's queue, not run inside the event.
                post(pressAction);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                post(releaseAction);
                floatingGroupView.performClick();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                post(releaseAction);
            }
            // Returning true consumes every event inside the strip.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
