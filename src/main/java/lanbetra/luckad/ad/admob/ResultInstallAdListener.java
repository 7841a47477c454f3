/*
 * Adds each native app install ad loaded for ResultAdManager to its adList as an "install"
 * NativeAdEntry, with no headline check. It also makes the ad currentAd, clears isLoadingAd and
 * loading, and sets failed true. firstLoad gates the ResultAdLoadedEvent.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

class ResultInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final ResultAdManager owner;

    ResultInstallAdListener(ResultAdManager adView) {
        owner = adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        owner.isLoadingAd = false;
        if (owner.adList == null)
            owner.adList = new ArrayList<>();
        owner.currentAd = new NativeAdEntry(appInstallAd, "install", appInstallAd.getHeadline().toString());
        String text = appInstallAd.getHeadline().toString();
        Log.i(ResultAdManager.TAG, "AdMobAdExit::forAppInstallAd!--loaded!!!->" + text);
        // Every arrival is appended, so one multi-ad request grows the list by as many ads as the
        // SDK delivers.
        owner.adList.add(owner.currentAd);
        owner.failed = true;
        owner.loading = false;
        // the event is posted only for the first ad that arrives
        if (owner.firstLoad) {
            owner.firstLoad = false;
            de.greenrobot.event.EventBus.getDefault().post(new ResultAdLoadedEvent());
        }
    }
}
