/*
 * Ties PictureScrollView's touch flags to an animator's lifecycle. Start sets the lock, and both
 * end and cancel clear it along with the two reel-touched flags, so a cancelled return never
 * leaves the view ignoring touches.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;

/**
 * Locks touches on a PictureScrollView while its reels return to the edges, and frees them after.
 */
class PictureScrollAnimListener implements Animator.AnimatorListener {

    final PictureScrollView view;

    PictureScrollAnimListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.touchLocked = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.touchLocked = false;
        view.rightReelTouched = false;
        view.leftReelTouched = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
