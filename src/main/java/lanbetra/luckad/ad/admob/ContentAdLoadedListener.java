/*
 * Handles a loaded AdMob content ad for AdmobExitAdLoader. It makes the ad the owner's currentAd,
 * caches it only when containsAd finds no entry with the same headline, and sets the owner loaded
 * and not paused.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {

    final AdmobExitAdLoader owner;

    ContentAdLoadedListener(AdmobExitAdLoader owner)
    {
        this.owner  = owner;
    }
    @Override
    public void onContentAdLoaded(NativeContentAd contentAd)
    {
        if ( owner.ads== null)
        {
            owner.ads = new ArrayList<>();
        }

        android.util.Log.i(owner.tag, "AdMobAdExit::forContentAd!--loaded!!!");
        String headline = contentAd.getHeadline().toString();
        // The headline is taken once and used both for the entry and for the duplicate check.
        owner.currentAd = new NativeAdEntry(contentAd, "content",headline);

        if (!owner.containsAd(headline))
        {
            android.util.Log.i(owner.tag, "AdMobAdExit::SAVE ads!--" + owner.ads.size());
            owner.ads.add(owner.currentAd);

        }

        owner.loaded = true;
        owner.paused = false;
    }
}
