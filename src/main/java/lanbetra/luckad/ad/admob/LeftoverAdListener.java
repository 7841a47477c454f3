/*
 * Relays load failures and ad interactions from the Google Mobile Ads AdLoader to an
 * AdmobLeftoverAdLoader. A failed load sets the owner's paused flag and clears loaded. Leaving the
 * app or opening the ad is forwarded to the owner's AdActionListener, if one is set.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class LeftoverAdListener extends AdListener {
    final AdmobLeftoverAdLoader owner;

    LeftoverAdListener(AdmobLeftoverAdLoader adView) {
        owner = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(AdmobLeftoverAdLoader.tag, "AdmobAdLeftover::Failed to load native ad-" + errorCode);
        owner.paused = true;
        owner.loaded = false;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        try {
            // Exceptions thrown by the listener are caught and printed rather than propagated into
            // the SDK callback.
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
        try {
            if (owner.getListener() != null) {
                owner.getListener().onClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
