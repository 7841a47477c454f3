/*
 * Moves the shimmer mask across the layout on each animation frame by interpolating between the
 * mask bounds' start and end points.
 */
package lanbetra.luckad.ad;

import android.animation.ValueAnimator;

class ShimmerAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    private final ShimmerFrameLayout layout;

    ShimmerAnimatorListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ShimmerFrameLayout outerThis = layout;
        // The animated value is clamped to the range 0 to 1 so overshoot cannot push the mask past
        // its bounds.
        float progress = Math.max(0.0f, Math.min(1.0f, ((Float) valueAnimator.getAnimatedValue()).floatValue()));
        // Interpolate between start and end bounds
        float maskBoundsStartX = layout.maskBounds.startX;
        float maskBoundsEndX = layout.maskBounds.endX;
        // The position is interpolated linearly and then truncated to int; with startX 0, endX 200
        // and progress 0.25 the mask x is 50.
        ShimmerFrameLayout.setMaskX(outerThis,
                (int) ((maskBoundsStartX * (1.0f - progress)) + (maskBoundsEndX * progress)));
        float maskBoundsStartY = layout.maskBounds.startY;
        float maskBoundsEndY = layout.maskBounds.endY;
        ShimmerFrameLayout.setMaskY(outerThis,
                (int) ((maskBoundsStartY * (1.0f - progress)) + (maskBoundsEndY * progress)));
    }
}
