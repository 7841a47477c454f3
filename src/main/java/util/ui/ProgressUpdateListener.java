/*
 * Forwards every frame's animated progress from PercentView.setProgress to an optional
 * ProgressListener; the Integer cast holds because that animator is built with ofInt.
 */
package util.ui;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PercentView view;
    final ProgressListener listener;

    ProgressUpdateListener(PercentView view, ProgressListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }
}
