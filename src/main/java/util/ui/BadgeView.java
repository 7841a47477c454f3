/*
 * A badge view that stays hidden until show(). Width and height are plain fields used only when
 * show() first attaches the badge, so they must be set before then.
 */
package util.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small red dot shown over the top right corner of a target view. The first show() wraps the
 * target in a frame that holds both.
 */
class BadgeView extends View {

    private final View target;

    private int width;

    private int height;

    BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // An oval drawable painted red becomes the view's background, so the badge is round at
        // whatever size it gets.
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.RED);
        setBackgroundDrawable(dot);
        setVisibility(GONE);
    }

    void setWidth(int width) {
        this.width = width;
    }

    void setHeight(int height) {
        this.height = height;
    }

    void show() {
        // Runs once: after wrapping, the badge has a parent and later calls only change
        // visibility. If the target has no ViewGroup parent, nothing is attached and only
        // visibility changes.
        if (getParent() == null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The old index and layout params are reused so the new frame takes the target's exact
            // place.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Pinned top-right at width by height, which is 0 by 0 if they were never set.
            container.addView(this, new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.RIGHT));
            parent.addView(container, index, params);
        }
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
