/*
 * Handles each native app install ad loaded for ScreenOneAdManager. It clears isLoadingAd, wraps
 * the ad as an "install" NativeAdEntry, and makes it currentAd. The entry is appended only when
 * owner.containsAd returns false for its headline. The listener then calls the AdActionListener's
 * onClick and marks the owner loaded and not paused.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

class ScreenOneInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final ScreenOneAdManager owner;

    ScreenOneInstallAdListener(ScreenOneAdManager adView) {
        owner = adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        owner.isLoadingAd = false;
        if (owner.ads == null)
            owner.ads = new ArrayList<>();
        // currentAd is replaced even for a duplicate headline, so it can point at an entry that is
        // not in the ads list.
        owner.currentAd = new NativeAdEntry(appInstallAd, "install", appInstallAd.getHeadline().toString());
        String headline = appInstallAd.getHeadline().toString();
        if (!owner.containsAd(headline)) {
            Log.i("devuser", "AdmobAdScreenOne::SAVE ads!--" + (owner.ads.size()));
            owner.ads.add(owner.currentAd);
        }
        try {
            if (owner.getListener() != null) {
                // Exceptions from onClick are caught and printed, so loaded and paused are set
                // below even when the listener fails.
                owner.getListener().onClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.loaded = true;
        owner.paused = false;
    }
}
