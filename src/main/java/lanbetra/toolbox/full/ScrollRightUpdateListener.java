/*
 * On each frame, copies the animated float into rightProgress and sets the right mask to span from
 * 0 to it. It moves the left reel so its right edge meets that point, notifies the observer and
 * redraws. For example, a value of 300 with a leftReelWidth of 40 puts the reel at 260 to 300.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

/**
 * Moves the left reel and its mask of a PictureScrollView with the return animation.
 */
class ScrollRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PictureScrollView view;

    ScrollRightUpdateListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.rightProgress = (Float) animation.getAnimatedValue();
        view.rightMask.set(0.0F, 0.0F, view.rightProgress, view.getHeight());
        view.leftReelRect.left = view.rightProgress - view.leftReelWidth;
        view.leftReelRect.right = view.rightProgress;
        if (view.observer != null) {
            view.observer.onProgressChanged(view.progress);
        }
        view.invalidate();
    }
}
