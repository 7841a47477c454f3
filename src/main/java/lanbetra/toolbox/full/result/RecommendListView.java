/*
 * ListView that reports the full height of its rows to its parent. It logs and swallows any
 * Throwable from the accessibility setup hooks and from measuring.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

public class RecommendListView extends ListView {

    public RecommendListView(Context context) {
        super(context);
    }

    public RecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Each accessibility override wraps the superclass call the same way, so an error while
        // building event or node info is logged and the method returns normally.
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (Throwable e) {
            Log.i("TAG", "CR::onInitializeAccessibilityEvent " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            super.onInitializeAccessibilityNodeInfo(info);
        } catch (Throwable e) {
            Log.i("TAG", "CR::onInitializeAccessibilityNodeInfo " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(View view, int position, AccessibilityNodeInfo info) {
        try {
            super.onInitializeAccessibilityNodeInfoForItem(view, position, info);
        } catch (Throwable e) {
            Log.i("TAG", "CR::onInitializeAccessibilityNodeInfoForItem " + e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with a very large AT_MOST height so every row is laid out.
        try {
            // MeasureSpec keeps its mode in the top two bits, so a size must fit in 30 bits.
            // Integer.MAX_VALUE >> 2 is 536,870,911, well inside that range, and with AT_MOST the
            // ListView measures as tall as its rows need.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
