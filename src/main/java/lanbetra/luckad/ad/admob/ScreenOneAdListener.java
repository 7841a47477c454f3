/*
 * Handles AdLoader status for ScreenOneAdManager. A failed load sets paused, clears loaded, and
 * clears isLoadingAd, so displayAd can send a new request. Leaving the app forwards to the owner's
 * AdActionListener onShow, and opening the ad forwards to onClose. onAdLoaded only logs.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ScreenOneAdListener extends AdListener {
    final ScreenOneAdManager owner;

    ScreenOneAdListener(ScreenOneAdManager adView) {
        owner = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("devuser", "AdmobAdScreenOne::Failed to load native ad-" + errorCode);
        owner.paused = true;
        owner.loaded = false;
        // Without clearing this flag, displayAd would skip all further work after a failed
        // request.
        owner.isLoadingAd = false;
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("devuser", "AdmobAdScreenOne::onAdLeftApplication-click!!!");
        super.onAdLeftApplication();
        try {
            if (owner.getListener() != null) {
                owner.getListener().onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("devuser", "AdmobAdScreenOne,onAdLoaded: admob");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // onClose is called without a try block here, so an exception from the listener propagates
        // into the SDK callback.
        if (owner.getListener() != null) {
            owner.getListener().onClose();
        }
    }
}
