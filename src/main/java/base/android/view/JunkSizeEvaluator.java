/*
 * Interpolates Long values for a size animation.
 */
package base.android.view;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Moves a JunkShadowText's size linearly from the start value to the end value.
 */
class JunkSizeEvaluator implements TypeEvaluator<Long> {

    final JunkShadowText view;

    JunkSizeEvaluator(JunkShadowText view) {
        this.view = view;
    }

    @Override
    public Long evaluate(float fraction, Long start, Long end) {
        // From 100 to 500 at fraction 0.25 this gives 100 + (long) (0.25 * 400) = 200; the cast
        // truncates toward zero.
        return start + (long) (fraction * (end - start));
    }
}
