/*
 * Stores each native app install ad loaded for NotificationAdManager. The ad is wrapped as an
 * "install" NativeAdEntry and becomes currentAd. It is appended to adList only when
 * owner.containsAd returns false for its headline. The listener then sets failed true and loading
 * false, and posts a NotificationAdLoadedEvent on the default EventBus.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

class NotificationInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NotificationAdManager owner;

    NotificationInstallAdListener(NotificationAdManager adView) {
        owner = adView;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        if (owner.adList == null)
            owner.adList = new ArrayList<>();
        Log.i(NotificationAdManager.TAG, "AdmobAdNotification::forAppInstallAd!--loaded!!!" + (owner.getListener() != null));
        // currentAd is replaced even for a duplicate headline, so it can point at an entry that is
        // not in adList.
        owner.currentAd = new NativeAdEntry(appInstallAd, "install", appInstallAd.getHeadline().toString());
        String headline = appInstallAd.getHeadline().toString();
        if (!owner.containsAd(headline)) {
            Log.i(NotificationAdManager.TAG, "AdmobAdNotification::SAVE ads!--" + (owner.adList.size()));
            owner.adList.add(owner.currentAd);
        }
        owner.failed = true;
        owner.loading = false;
        // Exceptions thrown while posting are caught and printed, so they do not reach the SDK
        // callback.
        try {
            de.greenrobot.event.EventBus.getDefault().post(new NotificationAdLoadedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
