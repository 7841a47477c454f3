/*
 * Caches AdMob native leftover ads and hands them out in rotation. Callers invoke loadLeftoverAds
 * each time an ad is needed. It resets the cache when its elapsed-time check returns true, sends a
 * request through requestNewAds while fewer than maxCount ads are held, and otherwise sets
 * currentAd to the next cached entry. Request results reach the loader through the listener
 * objects that requestNewAds attaches. One shared instance comes from getInstance, and the two
 * inflate methods bind a chosen ad to a supplied layout.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;

/**
 * Loads AdMob native leftover ads and rotates through the cached list.
 */
public class AdmobLeftoverAdLoader extends AdRotator {

    /**
     * Built on the first getInstance call; its Context stays fixed after that.
     */
    private static AdmobLeftoverAdLoader instance;
    private Context context;
    String adLabel = "";
    private AdLoader.Builder loaderBuilder;
    private String adUnitId = "<ADMOB_LEFTOVER_AD_UNIT_ID>";
    static final String tag = AdmobLeftoverAdLoader.class.getSimpleName();

    /**
     * Returned by getListener to code that reacts to ad actions; it is null until setListener is
     * called.
     */
    private AdActionListener listener;

    private AdmobLeftoverAdLoader(Context context) {
        // API level 16 and below keep only one ad, so every rotation returns that same entry.
        if (Build.VERSION.SDK_INT <= 16) {
            this.setMaxCount(1);
        }
        this.context = context;
        ads = new ArrayList<>();

        loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
    }

    public static AdmobLeftoverAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobLeftoverAdLoader(context);
        }

        return instance;
    }

    /**
     * Clears loaded before deciding, so loaded becomes true only when a cached ad is picked here
     * or a later request succeeds.
     */
    public void loadLeftoverAds() {
        try {
            Log.i(tag, "AdmobAdLeftover::load ads");
            loaded = false;
            if (ads == null) {
                ads = new ArrayList<>();
            }

            // A true result from the time check under these keys empties the cache and restarts
            // rotation at index 0.
            if (lanbetra.luckad.ad.AdTimeChecker.checkHoursElapsed(context, scale,"ADMOBAD_LEFTOVER_TIME_VALUE","admobad_leftover_time_key")) {
                // clear the stale leftover ads and request new ones
                Log.i(tag, "AdmobAdLeftover::refesh the adList");
                ads = new ArrayList<>();
                rotateIndex = 0;
                loaded = false;
            }

            // Requests more ads until the cache reaches maxCount. With maxCount 1 and an empty
            // list, a request is sent and no cached ad is chosen on this call.
            if (ads.size() < maxCount) {
                Log.i(tag, "loadAdmobAds(Activity activity)--AdmobAdLeftover sending request!!!");
                requestNewAds();
            } else {
                // rotate through the cached ads
                Log.i(tag, "Load from list->" + rotateIndex);
                currentAd = ads.get(rotateIndex);
                try {
                    currentAd = ads.get(rotateIndex);
                } catch (Exception e) {
                    currentAd = ads.get(0);
                    e.printStackTrace();
                }
                loaded = true;
                // Moves to the next entry and wraps at the smaller of maxCount and the list size.
                // With three ads and maxCount 3, the order is 0, 1, 2, 0.
                rotateIndex += 1;
                if (rotateIndex >= maxCount || rotateIndex >= ads.size()) {
                    rotateIndex = 0;
                }

            }
        } catch (Throwable e) {
            // A failure anywhere in the decision marks the loader paused.
            paused = true;
            e.printStackTrace();
        }
    }
    /**
     * Binds the headline, body, call-to-action and icon views. A missing view or a null icon is
     * caught and logged, and the view may be left partly filled.
     */
    public void inflateInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView)
    {
        Log.i("LucakAdNew", "AdmobAdLeftover Ad::inflateAd ");
        try
        {
            adView.setHeadlineView(adView.findViewById(ResourceIds.nativeAdTitle_admob));
            adView.setBodyView(adView.findViewById(ResourceIds.nativeAdBody_admob));
            adView.setCallToActionView(adView.findViewById(ResourceIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());

            ((TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(nativeAppInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            adView.setNativeAd(nativeAppInstallAd);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    /**
     * Content-ad binding puts the optional logo into the view that install ads use for their icon.
     */
    public void inflateContentAd(NativeContentAd ad, NativeContentAdView contentView)
    {
        Log.i("LuckadAdNew", "AdmobAdLeftover Ad::inflateAd ");
        try
        {
            contentView.setHeadlineView(contentView.findViewById(ResourceIds.nativeAdTitle_admob));
            contentView.setBodyView(contentView.findViewById(ResourceIds.nativeAdBody_admob));
            contentView.setCallToActionView(contentView.findViewById(ResourceIds.ad_layout_admob));
            contentView.setLogoView(contentView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) contentView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) contentView.getBodyView()).setText(ad.getBody());

            ((TextView) contentView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(ad.getCallToAction());
            NativeAd.Image logo = ad.getLogo();
            // Only a logo that is present is drawn and made visible.
            if ( logo != null )
            {
                ((ImageView) contentView.getLogoView()).setImageDrawable(logo.getDrawable());
                contentView.getLogoView().setVisibility(View.VISIBLE);
            }

            contentView.setNativeAd(ad);

        } catch (Exception e)
        {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sends an asynchronous request on the reused builder. Nothing is returned; outcomes go to the
     * three listener objects registered just before build.
     */
    public void requestNewAds()
    {
        Log.i(tag, "AdmobAdLeftover Ad::loadAdmobAds");
        if (loaderBuilder == null) {
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }

        loaderBuilder.forAppInstallAd(new LeftoverInstallAdListener(this));
        loaderBuilder.forContentAd(new LeftoverContentAdListener(this));

        AdLoader adLoader = loaderBuilder.withAdListener(new LeftoverAdListener(this)).build();
        adLoader.loadAd((new AdRequest.Builder()).build());
    }

    public AdActionListener getListener() {
        return listener;
    }
}
