/*
 * Handles a loaded AdMob app-install ad for AdmobExitAdLoader. It wraps the ad as the owner's
 * currentAd and adds it to the owner's cache unless containsAd reports the headline as already
 * present. Then it marks the owner loaded and not paused.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobExitAdLoader owner;

    AppInstallAdLoadedListener(AdmobExitAdLoader owner)
    {
        this.owner = owner;
    }
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        if ( owner.ads== null)
        {
            owner.ads = new ArrayList<>();
        }

        android.util.Log.i(owner.tag, "AdMobAdExit::forAppInstallAd!--loaded!!!");
        // currentAd is replaced even when the headline is a duplicate, so the ad just delivered
        // becomes the current one.
        owner.currentAd = new NativeAdEntry(appInstallAd, "install",appInstallAd.getHeadline().toString());
        String headline = appInstallAd.getHeadline().toString();
        if (!owner.containsAd(headline))
        {
            android.util.Log.i(owner.tag, "AdMobAdExit::SAVE ads!--" + owner.ads.size());
            owner.ads.add(owner.currentAd);
        }

        owner.loaded = true;
        owner.paused = false;
    }
}
