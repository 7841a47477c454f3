/*
 * Hands out a list of native ad entries in round-robin order and fills AdMob app-install and
 * content ad views. nextAd walks the list given to setAds, up to maxCount entries, and keeps its
 * place in rotateIndex between calls. containsAd searches that same list by headline. The two
 * inflate methods do not use the list: each finds child views by ResourceIds, binds text and
 * images, and registers the ad with the view as its last step.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AdRotator {
    /**
     * Caps how many leading entries of ads nextAd cycles through, even when the list is longer.
     */
    protected int maxCount = 5;
    protected float scale = 1;
    protected ArrayList<NativeAdEntry> ads;
    protected NativeAdEntry currentAd;
    protected boolean loaded = false;
    protected boolean paused = false;
    /**
     * Index of the entry nextAd returns next; nextAd resets it to 0 once it reaches maxCount or
     * the list size.
     */
    protected int rotateIndex;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setAds(ArrayList<NativeAdEntry> ads) {
        this.ads = ads;
    }

    /**
     * Matches by exact, case-sensitive equals on each headline, so title must be non-null when the
     * list has entries; a null list is replaced by an empty one and false is returned.
     */
    public boolean containsAd(String title) {
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++
                    ) {
                if (title.equals(ads.get(i).getHeadline())) {
                    return true;
                }
            }
        } else {
            ads = new ArrayList<>();
        }
        return false;
    }

    public void inflateInstallAd(
            final NativeAppInstallAd appInstallAd,
            NativeAppInstallAdView adView) {

        Log.i("LucakAdNew", "AdMobAdvanced Ad::inflateAd ");
        try {
            adView.setHeadlineView(adView.findViewById(ResourceIds.nativeAdTitle_admob));
            adView.setImageView(adView.findViewById(ResourceIds.nativeAdCover_admob));
            adView.setBodyView(adView.findViewById(ResourceIds.nativeAdBody_admob));
            adView.setCallToActionView(adView.findViewById(ResourceIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
            ((TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(appInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

            List<NativeAd.Image> images = appInstallAd.getImages();
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }

            // Registering the ad comes last, so any exception above (a missing view, a wrong view
            // type or a null icon) skips it and leaves the view with no ad attached.
            adView.setNativeAd(appInstallAd);
        } catch (Exception e) {
            Log.i("LuckAdNew", "AdmobAdvanced::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void inflateContentAd(
            final NativeContentAd contentAd,
            NativeContentAdView adView) {

        Log.i("LuckadAdNew", "AdMobAdvanced Ad::inflateAd ");
        try {
            adView.setHeadlineView(adView.findViewById(ResourceIds.nativeAdTitle_admob));
            adView.setImageView(adView.findViewById(ResourceIds.nativeAdCover_admob));
            adView.setBodyView(adView.findViewById(ResourceIds.nativeAdBody_admob));
            adView.setCallToActionView(adView.findViewById(ResourceIds.ad_layout_admob));
            adView.setLogoView(adView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(contentAd.getBody());
            ((TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(contentAd.getCallToAction());
            List<NativeAd.Image> images = contentAd.getImages();
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }

            NativeAd.Image logo = contentAd.getLogo();
            if (logo != null) {
                ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
                // The logo view is only made visible here; with a null logo its visibility stays
                // as the layout set it.
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(contentAd);
        } catch (Exception e) {
            Log.i("LuckAdNew", "AdmobAdvanced::inflate error!!!");
            e.printStackTrace();
        }
    }

    public NativeAdEntry getCurrentAd() {
        return currentAd;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public NativeAdEntry nextAd() {
        NativeAdEntry ad = null;
        if (ads != null && ads.size() > 0) {
            try {
                // If rotateIndex is past the end, for example after setAds swapped in a shorter
                // list, the lookup throws and the first entry is returned instead.
                ad = ads.get(rotateIndex);
            } catch (Exception e) {
                ad = ads.get(0);
                e.printStackTrace();
            }
            rotateIndex++;
            // Wraps at the smaller of maxCount and the list size: with maxCount 5, 3 ads give
            // entries 0, 1, 2, 0 and 8 ads give 0 to 4, then 0.
            if (rotateIndex >= maxCount || rotateIndex >= ads.size()) {
                rotateIndex = 0;
            }
        }
        return ad;
    }
}
