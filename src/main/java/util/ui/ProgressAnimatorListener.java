/*
 * Animator listener that, when the progress animation ends, passes its stored target to the
 * optional completion callback; start, repeat and cancel events do nothing.
 */
package util.ui;

import com.nineoldandroids.animation.Animator;

class ProgressAnimatorListener implements Animator.AnimatorListener {

    final PercentView view;
    final CompletionCallback completionCallback;
    final int target;

    ProgressAnimatorListener(final PercentView view, final CompletionCallback completionCallback, int target) {
        this.view = view;
        this.completionCallback = completionCallback;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The target is the value after setProgress wrapped it to max.
        if (completionCallback != null) completionCallback.onCompleted(target);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

}
