/*
 * On each frame, copies the animated float into the view's progress and moves the left mask to
 * start there, spanning to the view's width. It places the right reel just right of that point,
 * tells the observer and redraws. The animator must yield Float values, or the cast fails.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

/**
 * Moves the right reel and the reveal line of a PictureScrollView with the return animation.
 */
class ScrollLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PictureScrollView view;

    ScrollLeftUpdateListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        view.leftMask.set(view.progress, 0.0F, view.width, view.getHeight());
        view.rightReelRect.left = view.progress;
        view.rightReelRect.right = view.progress + view.reelWidth;
        if (view.observer != null) {
            view.observer.onProgressChanged(view.progress);
        }
        view.invalidate();
    }
}
