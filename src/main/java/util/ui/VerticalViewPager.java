package util.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages vertically by swapping the axes of touch events.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Swaps the X and Y coordinates of your touch event.
     */
    private MotionEvent swapAxes(MotionEvent event) {
        // Scales each axis onto the other in place; in a 200x400 view, (100, 100) becomes (50,
        // 200). Applying it twice restores the original.
        float width = this.getWidth();
        float height = this.getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    private void init() {
        // The majority of the magic happens here
        setPageTransformer(true, new VerticalPageTransformer(this));
        // The easiest way to get rid of the overscroll drawing that happens on
        // the left and right
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Swap X-Y coordinates before the ViewPager gets an "eyeball" full of our
        // events.
        boolean intercept = super.onInterceptTouchEvent(swapAxes(event));
        // Return the swap.
        swapAxes(event);
        // The event is restored first because, when not intercepted, the same object still goes on
        // to the children.
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swap coordinates before sending event to ViewPager.
        return super.onTouchEvent(swapAxes(event));
    }
}
