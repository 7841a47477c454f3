/*
 * Tracks the AdMob banner's load state for AdMobBannerManager and shows or hides its layout to
 * match. A failed load marks the banner as not loaded but requested, and hides the layout. A
 * successful load does the reverse. Leaving the app is reported to the manager's callback as
 * onShow. The loaded flag and layout are static, so every listener instance updates the same
 * shared state.
 */
package lanbetra.luckad.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

    private final AdMobBannerManager adMob;

    AdMobListener(AdMobBannerManager adMob) {
        this.adMob = adMob;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdMobBannerManager.loaded = false;
        adMob.adRequested = true;
        Log.i(AdMobBannerManager.TAG, "LuckAdNew::admob-->is error->" + adMob.errorCodeName(errorCode));
        // The layout may not exist yet when a load result arrives, so each visibility change is
        // guarded against null.
        if (AdMobBannerManager.layout != null) {
            AdMobBannerManager.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // Callback exceptions are printed and swallowed so they never propagate back into the
        // AdMob SDK.
        try {
            if (adMob.getCallback() != null) {
                adMob.getCallback().onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdMobBannerManager.loaded = true;
        adMob.adRequested = false;
        Log.i(AdMobBannerManager.TAG, "LuckAdNew::admob-->is loaded");
        if (AdMobBannerManager.layout != null) {
            AdMobBannerManager.layout.setVisibility(View.VISIBLE);
        }
    }
}
