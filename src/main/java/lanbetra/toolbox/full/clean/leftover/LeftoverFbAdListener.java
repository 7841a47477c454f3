/*
 * Logs an analytics event when a native ad in the leftover window is clicked.
 */
package lanbetra.toolbox.full.clean.leftover;

import app.analytics.EventTracker;
import lanbetra.luckad.ad.NativeAdClickListener;

class LeftoverFbAdListener implements NativeAdClickListener {

    final LeftoverWindow window;

    LeftoverFbAdListener(LeftoverWindow window) {
        this.window = window;
    }

    @Override
    public void onNativeAdClicked(com.facebook.ads.Ad ad) {
        // Any error from getting the window context or logging is caught here, so the callback
        // does not throw back into the ad library.
        try {
            EventTracker.logEvent(window.getContext(), "V1_Clean_Leftover_FBclick");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
