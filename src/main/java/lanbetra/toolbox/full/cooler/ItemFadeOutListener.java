/*
 * When a row's slide-out ends, hides the row and resets its horizontal offset to 0. The view is
 * then invisible but back in its normal place if the list reuses it. Start, cancel and repeat
 * events are ignored.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ItemFadeOutListener implements Animator.AnimatorListener {

    final CoolerAnimateDismissAdapter owner;
    final View itemView;

    ItemFadeOutListener(CoolerAnimateDismissAdapter owner, View itemView) {
        this.owner = owner;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        itemView.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(itemView, 0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
