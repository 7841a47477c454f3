/*
 * A ListView whose measuring, touch and accessibility callbacks each call the ListView version
 * inside a try/catch on Throwable. Any failure is logged at info level with a "CR::" prefix and
 * its stack trace printed, instead of being passed up the call stack.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

public class MyListView extends ListView {
    private static final String TAG = MyListView.class.getSimpleName();

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // If super throws, the failure is logged and the method returns normally, keeping
            // whatever measurement super had recorded before the failure.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable throwable) {
            Log.i(TAG, "CR::onMeasure " + throwable);
            throwable.printStackTrace();
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        try {
            // The event keeps whatever fields super filled in before any failure.
            super.onInitializeAccessibilityEvent(event);
        } catch (Throwable throwable) {
            Log.i(TAG, "CR::onInitializeAccessibilityEvent " + throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            // Node info for the list keeps whatever super set before a failure, and the same holds
            // for per-item node info below.
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (Throwable throwable) {
            Log.i(TAG, "CR::onInitializeAccessibilityNodeInfo " + throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info) {
        try {
            super.onInitializeAccessibilityNodeInfoForItem(view,position,info);
        } catch (Throwable throwable) {
            Log.i(TAG, "CR::onInitializeAccessibilityNodeInfoForItem " + throwable);
            throwable.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch that throws is reported as not handled, so the event goes on to other handlers
        // as if the list had ignored it.
        boolean handled=false;
        try {
            handled= super.onTouchEvent(ev);
        } catch (Throwable throwable) {
            Log.i(TAG, "CR::onTouchEvent " + throwable);
            throwable.printStackTrace();
        }
        return handled;
    }

}
