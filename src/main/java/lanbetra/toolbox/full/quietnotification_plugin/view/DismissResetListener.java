package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;

/**
 * Built by handleUp when a release does not dismiss. b() works on the captured view because
 * swipeView is nulled.
 */
class DismissResetListener extends com.a.a.c {
    final DismissTouchListener owner;
    final View target;

    DismissResetListener(DismissTouchListener owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void b(com.a.a.a_2 animator) {
        com.nineoldandroids.view.ViewHelper.setTranslationX(target, 0.0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(target, 1.0F);
    }
}
