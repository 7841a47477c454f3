/*
 * Per-frame listener for setProgressAnimFinish that forwards only animated values at or above the
 * end value; in a rising animation that is only the final frame.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressFinishListener implements ValueAnimator.AnimatorUpdateListener {

    final PercentView view;
    final ProgressListener listener;
    final int target;

    ProgressFinishListener(final PercentView view, final ProgressListener listener, int target) {
        this.view = view;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();

        if (null != listener && progress >= target) {
            listener.onProgressChanged(progress);
        }
    }
}
