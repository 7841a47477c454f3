/*
 * Receives AdView callbacks for an AdMobBanner: it records load success or failure in the banner's
 * flags, shows or hides the shared static container, and forwards leave-application events to the
 * banner's listener.
 */
package lanbetra.luckad.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobListener2 extends AdListener {
    final AdMobBanner banner;

    AdMobListener2(final AdMobBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Hiding with GONE on failure means the empty banner area takes no layout space.
        banner.loaded = false;
        banner.failed = true;
        Log.i(banner.TAG, "LuckAdNew::admob-->is error->"
                + banner.errorCodeName(i));
        if (AdMobBanner.adContainer != null) {
            AdMobBanner.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        try {
            if (banner.getListener() != null) {
                // Exceptions thrown by the listener are caught here so they do not propagate into
                // the SDK callback.
                banner.getListener().onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        banner.loaded = true;
        banner.failed = false;
        Log.i(banner.TAG, "LuckAdNew::admob-->is loaded");
        if (AdMobBanner.adContainer != null) {
            AdMobBanner.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
