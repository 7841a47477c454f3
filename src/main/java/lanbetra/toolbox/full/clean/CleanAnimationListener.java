/*
 * Does the same finishing steps as AutoCleanListener, but is triggered by the end of the clean
 * animation instead of a list dismiss. The shared cleanDone flag lets only whichever of the two
 * fires first do the work.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

import lanbetra.toolbox.full.result.ResultHelper;

class CleanAnimationListener implements Animation.AnimationListener {
    final AClean owner;

    CleanAnimationListener(AClean clean) {
        this.owner = clean;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Once cleanDone is set, a later end callback or the dismiss path skips the whole block,
        // so the cleaned size is counted only once.
        if (!this.owner.cleanDone) {
            this.owner.cleanDone = true;
            new Thread(new AnimCleanNotifyRunnable(this)).start();
            this.owner.totalJunkSize = this.owner.totalJunkSize - this.owner.cleanTask.cleanedSize;
            CacheCleanManager.getInstance(this.owner.getApplicationContext()).setLastCleanTime(this.owner.totalJunkSize);
            if (!this.owner.skipResult) {
                ResultHelper.showResult(this.owner.getContext(), 0, this.owner.cleanTask.cleanedSize);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
