/*
 * Takes each native content ad loaded for an AdmobLeftoverAdLoader and wraps it in a NativeAdEntry
 * tagged "content". It appends the entry to the owner's ads list unless owner.containsAd reports
 * the headline as already present. It then sets loaded and clears paused, and posts a
 * LeftoverAdLoadedEvent on the default EventBus.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

class LeftoverContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final AdmobLeftoverAdLoader owner;

    LeftoverContentAdListener(AdmobLeftoverAdLoader adView) {
        owner = adView;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // ads can still be null here, so it is created before the add below.
        if (owner.ads == null)
            owner.ads = new ArrayList<>();
        Log.i(AdmobLeftoverAdLoader.tag, "AdmobAdLeftover::forContentAd!--loaded!!!" + (owner.getListener() != null));
        String headline = contentAd.getHeadline().toString();
        // currentAd is replaced even when the headline is a duplicate, so it can point at an entry
        // that is not in the ads list.
        owner.currentAd = new NativeAdEntry(contentAd, "content", headline);
        if (!owner.containsAd(headline)) {
            Log.i(AdmobLeftoverAdLoader.tag, "AdmobAdLeftover::SAVE ads!--" + (owner.ads.size()));
            owner.ads.add(owner.currentAd);
        }
        owner.loaded = true;
        owner.paused = false;
        // Exceptions raised while posting are caught and printed, so the flags above are already
        // set either way.
        try {
            de.greenrobot.event.EventBus.getDefault().post(new LeftoverAdLoadedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
