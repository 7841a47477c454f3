/*
 * Layout animation listener that re-enables the owner's second title-bar button when the animation
 * ends, reaching the owner through its HeightAnimator; start and repeat events are ignored.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final HeightAnimator animator;

    AnimationEndListener(HeightAnimator heightAnimator){
        this.animator = heightAnimator;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ToolbarHelper.setButton2Enabled(this.animator.owner.titleBar, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
