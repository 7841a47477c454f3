/*
 * Takes each native app install ad loaded for an AdmobLeftoverAdLoader and wraps it in a
 * NativeAdEntry tagged "install", making it the owner's currentAd. The entry is appended to the
 * ads list only when owner.containsAd returns false for its headline. The owner is then marked
 * loaded and not paused, and a LeftoverAdLoadedEvent is posted.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

class LeftoverInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobLeftoverAdLoader owner;

    LeftoverInstallAdListener(AdmobLeftoverAdLoader adView) {
        owner = adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // ads can still be null here, so it is created before the size check and add below.
        if (owner.ads == null)
            owner.ads = new ArrayList<>();
        Log.i(AdmobLeftoverAdLoader.tag, "AdmobAdLeftover::forAppInstallAd!--loaded!!!" + (owner.getListener() != null));
        // currentAd always becomes the newest ad, while the list keeps only the first entry stored
        // for a given headline.
        owner.currentAd = new NativeAdEntry(appInstallAd, "install", appInstallAd.getHeadline().toString());
        String headline = appInstallAd.getHeadline().toString();
        if (!owner.containsAd(headline)) {
            Log.i(AdmobLeftoverAdLoader.tag, "AdmobAdLeftover::SAVE ads!--" + (owner.ads.size()));
            owner.ads.add(owner.currentAd);
        }
        // The flags are updated after the list, and the event is posted last, so subscribers see
        // the ad already stored.
        owner.loaded = true;
        owner.paused = false;
        try {
            de.greenrobot.event.EventBus.getDefault().post(new LeftoverAdLoadedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
