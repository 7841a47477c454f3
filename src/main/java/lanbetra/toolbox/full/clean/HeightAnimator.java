/*
 * Animates the height of the owner's list header over 500 ms along a decelerating curve, resizing
 * the junk-size view and its maximum text size in step. The clock starts when the animator is
 * constructed, not when run is first called. run turns the elapsed time into a fraction, applies
 * it, and reposts itself on the header view until the fraction reaches 1. It then applies the
 * final height and calls advancePhase once. cancel removes any repost still pending on that view.
 */
package lanbetra.toolbox.full.clean;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

import com.topcleaner.booster.R;

import base.util.DensityUtil;

class HeightAnimator implements Runnable {
    private long startTime;
    final AClean owner;
    private float duration = 500.0f;
    private int startHeight = 150;
    private int endHeight = 400;
    private int phase = 1;
    private Interpolator interpolator = new DecelerateInterpolator();

    HeightAnimator(AClean aClean) {
        this.owner = aClean;
        this.startTime = SystemClock.uptimeMillis();
    }

    public void advancePhase() {
        if (!owner.destroyed) {
            if (phase == 1) {
                ToolbarHelper.setButton2Enabled(owner.titleBar, true);
                owner.listView.setLayoutAnimationListener(new AnimationEndListener(this));
            } else if (phase == 2) {
                owner.statusText.setGravity(Gravity.CENTER_VERTICAL);
                owner.displayedSize = owner.finalSize;
                owner.junkSizeView.setJunkSizeCallback(null);
                owner.handler.sendEmptyMessageDelayed(6, 500);
                owner.handler.sendEmptyMessage(10);
            }
        }
    }

    public void applyFraction(float fraction) {
        if (startHeight == 0) {
            if (phase == 1) {
                startHeight = owner.collapsedHeight;
                endHeight = owner.expandedHeight;
            } else if (phase == 2) {
                startHeight = owner.expandedHeight;
                endHeight = owner.collapsedHeight;
            }
        }
        if (!(owner.headerView == null || owner.junkSizeView == null)) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) owner.headerView.getLayoutParams();
            if (params != null) {
                // The height runs from endHeight at fraction 0 to startHeight at fraction 1; with
                // 150 and 400, a fraction of 0.5 gives 400 - 125 = 275.
                params.height = endHeight - ((int) ((((float) (endHeight - startHeight)) * fraction)));
                owner.headerView.setLayoutParams(params);
                owner.junkSizeView.setHeight(params.height - owner.headerOffset);
                int textSize = owner.getResources().getInteger(R.integer.d);
                // The text size scales with header height over the expanded height, both measured
                // past headerOffset when useOffset is set; for example, a base of 40 at height 275
                // out of 400 gives 27 after integer division.
                int newSize = owner.useOffset ? (textSize * (params.height - owner.headerOffset)) / (owner.expandedHeight - owner.headerOffset) : (textSize * params.height) / owner.expandedHeight;
                if (!(owner == null)) {
                    owner.junkSizeView.setMaxTextSize(DensityUtil.dpToPx(owner, newSize));
                }
            }
        }
    }

    public void cancel() {
        if (owner.headerView != null) {
            owner.headerView.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        float f = ((float) SystemClock.uptimeMillis() - startTime) / duration;
        if (f >= 1.0f) {
            applyFraction(1.0f);
            advancePhase();
            return;
        }
        applyFraction(interpolator.getInterpolation(f));
        owner.headerView.post(this);
    }
}
