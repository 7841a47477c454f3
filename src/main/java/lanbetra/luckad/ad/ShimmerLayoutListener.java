/*
 * Recomputes the shimmer mask after each layout pass and starts the shimmer again when auto start
 * is on or it was already running.
 */
package lanbetra.luckad.ad;

import android.view.ViewTreeObserver;

class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ShimmerFrameLayout layout;

    ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        // The running state is read before updateMask, and that earlier value decides whether the
        // shimmer restarts.
        boolean wasAnimating = layout.animating;
        layout.updateMask();
        if (layout.autoStart || wasAnimating) {
            layout.startShimmer();
        }
    }
}
