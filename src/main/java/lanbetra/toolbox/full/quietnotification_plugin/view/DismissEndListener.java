/*
 * Listener on the slide-out animation: when it ends, it passes the slid-out view and its list
 * position to the owner's queueDismiss, which starts the height collapse.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;

class DismissEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final DismissTouchListener owner;
    final View view;
    final int position;

    DismissEndListener(DismissTouchListener owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        owner.queueDismiss(view, position);
    }
}
