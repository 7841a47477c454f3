/*
 * Stores each native content ad loaded for NotificationAdManager. The ad is wrapped as a "content"
 * NativeAdEntry, made currentAd, and appended to adList unless owner.containsAd reports the
 * headline as present. The listener then sets failed true and loading false, and posts a
 * NotificationAdLoadedEvent.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

class NotificationContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final NotificationAdManager owner;

    NotificationContentAdListener(NotificationAdManager adView) {
        owner = adView;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // adList is recreated if null, so the size log and the add below cannot hit a null list.
        if (owner.adList == null)
            owner.adList = new ArrayList<>();
        Log.i(NotificationAdManager.TAG, "AdmobAdNotification::forContentAd!--loaded!!!" + (owner.getListener() != null));
        String headline = contentAd.getHeadline().toString();
        owner.currentAd = new NativeAdEntry(contentAd, "content", headline);
        if (!owner.containsAd(headline)) {
            Log.i(NotificationAdManager.TAG, "AdmobAdNotification::SAVE ads!--" + (owner.adList.size()));
            owner.adList.add(owner.currentAd);
        }
        // failed true matches the value loadAds sets when it serves an ad from the list.
        owner.failed = true;
        owner.loading = false;
        try {
            de.greenrobot.event.EventBus.getDefault().post(new NotificationAdLoadedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
