/*
 * A FrameLayout that draws its children and then paints a moving gradient band over only the
 * pixels they drew. updateMask sizes the band to the frame's width and stops any running sweep.
 * startShimmer runs a repeating ValueAnimator whose listener receives this layout. The static
 * setters store the offset and call invalidate, so dispatchDraw translates the band to the new
 * position on the next frame. stopShimmer and detaching cancel the animator; dispatchDraw then
 * leaves the children unpainted.
 */
package lanbetra.luckad.ad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children shine: a light band sweeps across them from left to right, over and
 * over, starting by itself once the frame is laid out.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /**
     * Where the band starts and ends its sweep, in pixels from the frame's corner.
     */
    static class MaskBounds {
        /**
         * The X range runs from one full width left of the frame to one full width right, so the
         * band starts and ends entirely outside it.
         */
        int startX;
        int endX;
        int startY;
        int endY;
    }

    /**
     * Filled by updateMask; no method shown here reads it.
     */
    final MaskBounds maskBounds = new MaskBounds();

    /**
     * Set by startShimmer and cleared by stopShimmer; dispatchDraw paints the band only while it
     * is true, and startShimmer uses it to avoid building a second animator.
     */
    boolean animating;

    boolean autoStart = true;

    /**
     * Horizontal shift of the band in pixels; dispatchDraw applies it through canvas.translate.
     */
    int maskOffsetX;

    private int maskOffsetY;

    private ValueAnimator animator;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the flag that lets a FrameLayout skip its own drawing, so the frame draws itself
        // like any other view.
        setWillNotDraw(false);
        // SRC_ATOP keeps the band only where the layer already has children's pixels, so empty
        // areas stay clear.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // A global layout listener is called on every layout pass of the view tree, not just the
        // first.
        getViewTreeObserver().addOnGlobalLayoutListener(new ShimmerLayoutListener(this));
    }

    /**
     * Static so helper classes holding the layout can move the band; invalidate makes dispatchDraw
     * redraw with the new offset.
     */
    static void setMaskX(ShimmerFrameLayout layout, int x) {
        layout.maskOffsetX = x;
        layout.invalidate();
    }

    static void setMaskY(ShimmerFrameLayout layout, int y) {
        layout.maskOffsetY = y;
        layout.invalidate();
    }

    /**
     * Stops the sweep and sizes the band and its path to the frame.
     */
    void updateMask() {
        // Stopping first means the next startShimmer builds a fresh animator for the new width.
        stopShimmer();
        int width = getWidth();
        // For a width of 300, the band travels from -300 to 300 across the frame.
        maskBounds.startX = -width;
        maskBounds.endX = width;
        maskBounds.startY = 0;
        maskBounds.endY = 0;
        // The gradient spans 0..width with the same colour at both ends, and CLAMP repeats that
        // end colour over the rest of the drawn rect.
        maskPaint.setShader(new LinearGradient(0, 0, width, 0, new int[] {0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
    }

    void startShimmer() {
        // A width of 0 means the frame has not been laid out, so it returns and a later call must
        // start the sweep.
        if (animating || getWidth() == 0) {
            return;
        }
        // Runs from 0 to 1 every 1000 ms, repeating forever until cancelled; the update listener
        // gets this layout.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ShimmerAnimatorListener(this));
        animator.start();
        animating = true;
    }

    void stopShimmer() {
        // Safe to call when nothing runs; dropping the reference lets startShimmer create a new
        // animator.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops invalidating a view that is no longer on
        // screen.
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer gives SRC_ATOP only the children's pixels to blend with, not
        // whatever lies under the frame.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (animating) {
            // The translation happens after the children are drawn, so it moves only the band.
            canvas.translate(maskOffsetX, maskOffsetY);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        }
        // Composites the layer back onto the canvas and undoes the translate.
        canvas.restoreToCount(saved);
    }
}
