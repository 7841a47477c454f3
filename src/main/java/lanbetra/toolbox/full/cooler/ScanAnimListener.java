/*
 * Makes the layout's icon visible each time the rotation restarts. The other animator events do
 * nothing, so before the first repeat the icon keeps whatever visibility the layout gave it.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ScanAnimListener implements Animator.AnimatorListener {

    final CpuScanningAnimLayout owner;

    ScanAnimListener(CpuScanningAnimLayout owner) { this.owner = owner; }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        owner.iconView.setVisibility(View.VISIBLE);
    }
}
