/*
 * Listens to the scanning icon's repeating view animation and makes its owner's iconView visible
 * on every repeat.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.view.animation.Animation;

/**
 * The scanning icon's view-animation listener below Honeycomb: like ScanAnimListener, it keeps the
 * icon visible as the rotation repeats.
 */
class LegacyScanAnimListener implements Animation.AnimationListener {

    final CpuScanningAnimLayout owner;

    LegacyScanAnimListener(CpuScanningAnimLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Start and end are ignored. Only a repeat sets the icon visible, so nothing changes
        // before the first repeat.
        owner.iconView.setVisibility(View.VISIBLE);
    }
}
