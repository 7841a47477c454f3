/*
 * Adds each native content ad loaded for ResultAdManager to its adList, with no duplicate check,
 * and makes it currentAd. It clears isLoadingAd and loading, and sets failed. A
 * ResultAdLoadedEvent is posted only while firstLoad is still true.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

class ResultContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final ResultAdManager owner;

    ResultContentAdListener(ResultAdManager adView) {
        owner = adView;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        owner.isLoadingAd = false;
        if (owner.adList == null)
            owner.adList = new ArrayList<>();
        String text = contentAd.getHeadline().toString();
        Log.i(ResultAdManager.TAG, "AdMobAdExit::forContentAd!--loaded!!!->" + text);
        owner.currentAd = new NativeAdEntry(contentAd, "content", text);
        // Because a single request can deliver several ads and each one is appended, the same
        // headline may appear more than once.
        owner.adList.add(owner.currentAd);
        owner.failed = true;
        owner.loading = false;
        if (owner.firstLoad) {
            owner.firstLoad = false;
            de.greenrobot.event.EventBus.getDefault().post(new ResultAdLoadedEvent());
        }
    }
}
