/*
 * Holds the activity and the animation to run next. Its start and repeat callbacks do nothing, so
 * only the end of the watched animation has an effect.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;

/**
 * When the title's intro animation ends, plays the next animation on the subtitle.
 */
class LoadResAnimListener implements Animation.AnimationListener {

    final LoadResActivity activity;
    final Animation next;

    LoadResAnimListener(LoadResActivity activity, Animation next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.subtitleView.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
