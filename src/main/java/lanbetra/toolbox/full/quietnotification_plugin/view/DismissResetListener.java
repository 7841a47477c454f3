/*
 * Runs when a cancelled swipe's return animation ends and leaves the target at zero horizontal
 * offset and full opacity.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;

class DismissResetListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final DismissTouchListener owner;
    final View target;

    DismissResetListener(DismissTouchListener owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // The resting values are written directly here rather than left to the animator's last
        // frame.
        com.nineoldandroids.view.ViewHelper.setTranslationX(target, 0.0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(target, 1.0F);
    }
}
