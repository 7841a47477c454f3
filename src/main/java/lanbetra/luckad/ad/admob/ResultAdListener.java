/*
 * Reports load failure and interaction for the ResultAdManager request. A failure clears
 * isLoadingAd, so getAd can start a new load, and sets loading true and failed false. Leaving the
 * app calls the owner's AdActionListener onShow, and opening the ad calls onClose.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ResultAdListener extends AdListener {
    final ResultAdManager owner;

    ResultAdListener(ResultAdManager adView) {
        owner = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("LuckAdNew", "AdmobAdvancedAd::Failed to load native ad-" + errorCode);
        owner.isLoadingAd = false;
        owner.loading = true;
        owner.failed = false;
    }

    @Override
    public void onAdLeftApplication() {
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
    public void onAdOpened() {
        super.onAdOpened();
        // Unlike onAdLeftApplication, an exception thrown by onClose is not caught here.
        if (owner.getListener() != null) {
            owner.getListener().onClose();
        }
    }
}
