/*
 * Waits for the whole dismiss animation set to end, then passes the saved positions to the
 * adapter's performDismiss, which forwards them to the dismiss callback.
 */
package lanbetra.toolbox.full.cooler;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.List;

class DismissEndListener extends AnimatorListenerAdapter {

    final CoolerAnimateDismissAdapter owner;
    final List items;

    DismissEndListener(CoolerAnimateDismissAdapter owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.performDismiss(items);
    }
}
