/*
 * A FrameLayout that creates its own six ImageViews, in order, and attaches a ViewLocationListener
 * to each one through its ViewTreeObserver. The getLocation helper reads a view's screen position
 * into a new array.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The system-cache clean animation's layout: six image views, each of whose on-screen position a
 * ViewLocationListener records once it is laid out.
 */
public class SystemCacheCleanAnimLayout extends FrameLayout {
    final Context context;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    int[] location1;
    int[] location2;
    int[] location3;
    int[] location4;
    int[] location5;
    int[] location6;

    public SystemCacheCleanAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageView1 = add();
        imageView2 = add();
        imageView3 = add();
        imageView4 = add();
        imageView5 = add();
        imageView6 = add();
    }

    private ImageView add() {
        ImageView view = new ImageView(context);
        addView(view);
        // The listener is a global layout listener, so it is called after every layout pass of the
        // tree, not just the first.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLocationListener(this, view));
        return view;
    }

    /**
     * Returns a new two-element array holding the view's x and then y in screen coordinates.
     */
    static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
