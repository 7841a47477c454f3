/*
 * Handles each native content ad loaded for ScreenOneAdManager. It clears isLoadingAd, wraps the
 * ad as a "content" NativeAdEntry, and makes it currentAd. The entry is appended unless
 * owner.containsAd reports the headline as cached. The listener then calls the AdActionListener's
 * onClick and sets loaded true and paused false.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

class ScreenOneContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final ScreenOneAdManager owner;

    ScreenOneContentAdListener(ScreenOneAdManager adView) {
        owner = adView;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // isLoadingAd is cleared first, so displayAd works again even if the rest of this callback
        // throws.
        owner.isLoadingAd = false;
        if (owner.ads == null)
            owner.ads = new ArrayList<>();
        String headline = contentAd.getHeadline().toString();
        owner.currentAd = new NativeAdEntry(contentAd, "content", headline);
        if (!owner.containsAd(headline)) {
            Log.i("devuser", "AdmobAdScreenOne::SAVE ads!--" + (owner.ads.size()));
            owner.ads.add(owner.currentAd);
        }
        try {
            if (owner.getListener() != null) {
                // onClick is called on every load, not from a user action; its exceptions are
                // caught, so the flags below are still updated.
                owner.getListener().onClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.loaded = true;
        owner.paused = false;
    }
}
