/*
 * Keeps a single shared cache of native ads for one screen and binds them into AdMob native ad
 * views. displayAd does nothing while isLoadingAd is set. Otherwise it may clear the cache on a
 * time check, then either sends a request while fewer than maxCount ads are cached or picks
 * currentAd by rotateIndex and marks it loaded. Requests go through loadAds, whose listeners
 * append non-duplicate ads, clear isLoadingAd, and call the AdActionListener's onClick.
 * inflateInstallAd and inflateContentAd register the ResourceIds subviews on the given view, fill
 * them from the ad, and attach the ad.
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

import java.util.ArrayList;

import lanbetra.luckad.ResourceIds;
import lanbetra.luckad.ad.AdTimeChecker;

public class ScreenOneAdManager extends AdRotator {
    private static ScreenOneAdManager instance;
    String lastId = "";
    private AdActionListener listener;
    private String adUnitId = "YOUR_SCREEN_ONE_AD_UNIT_ID";
    /**
     * Set by loadAds and cleared by the listener callbacks or a failed load; while true, displayAd
     * does nothing.
     */
    boolean isLoadingAd = false;
    private Context context;
    private AdLoader.Builder loader;

    private ScreenOneAdManager(Context context) {
        if (Build.VERSION.SDK_INT <= 16) {
            // On API level 16 or lower, setMaxCount(1) is applied, so displayAd serves from the
            // cache as soon as it holds one ad.
            setMaxCount(1);
        }
        this.context = context;
        ads = new ArrayList<>();
        loader = new AdLoader.Builder(this.context, adUnitId);
    }

    /**
     * Not synchronized; the context from the first call is kept, and later context arguments are
     * ignored.
     */
    public static ScreenOneAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenOneAdManager(context);
        }
        return instance;
    }

    public void displayAd() {
        try {
            // The whole method is skipped while a request is in flight; loadAds sets the flag
            // before sending, so repeated calls do not send further requests.
            if (!isLoadingAd) {
                // loaded is cleared first and set back only when an ad is taken from the cache
                // below or a listener reports a new ad.
                loaded = false;
                if (ads == null) {
                    ads = new ArrayList<>();
                }
                Log.i("devuser", "AdmobAdScreenOne::load ads,size = " + ads.size());
                // When this time check passes, the cache and rotation index are reset, which
                // forces the request branch below.
                if (AdTimeChecker.checkHoursElapsed(context, scale, "ADMOBAD_SCREENOTWO_TIME_VALUE", "ADMOBAD_SCREENTWO_TIME_KEY")) {
                    Log.i("devuser", "AdmobAdScreenOne::refesh the adList");
                    ads = new ArrayList<>();
                    rotateIndex = 0;
                    loaded = false;
                }
                // Example: with maxCount 1 and an empty cache, a request is sent; with one cached
                // ad, that ad becomes currentAd, and rotateIndex goes from 0 to 1 and wraps back
                // to 0.
                if (ads.size() < maxCount) {
                    Log.i("devuser", "loadAdmobAds(Activity activity)--AdmobAdScreenOne sending request!!!");
                    loadAds();
                } else {
                    Log.i("devuser", "Load from list->" + rotateIndex);
                    currentAd = ads.get(rotateIndex);
                    try {
                        currentAd = ads.get(rotateIndex);
                    } catch (Exception e) {
                        currentAd = ads.get(0);
                        e.printStackTrace();
                    }
                    loaded = true;
                    rotateIndex++;
                    // The index wraps at the smaller of maxCount and the cache size, so it stays
                    // within the list on the next call.
                    if (rotateIndex >= maxCount || rotateIndex >= ads.size()) {
                        rotateIndex = 0;
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable lands here and sets paused, the same flag a failed load sets, leaving
            // loaded false.
            paused = true;
            t.printStackTrace();
        }
    }

    public void inflateInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        Log.i("LucakAdNew", "AdmobAdLeftover Ad::inflateAd ");
        // Any exception while binding, such as a cast failure from a layout whose views have other
        // types, is caught below and leaves the view partly filled.
        try {
            adView.setHeadlineView(adView.findViewById(ResourceIds.nativeAdTitle_admob));
            adView.setBodyView(adView.findViewById(ResourceIds.nativeAdBody_admob));
            // The whole ad layout is registered as the call-to-action view, while the
            // call-to-action text goes into a separate TextView.
            adView.setCallToActionView(adView.findViewById(ResourceIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
            ((TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(appInstallAd.getCallToAction());
            ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
            // setNativeAd runs after all subviews are registered and filled, so the SDK attaches
            // the ad to the views set above.
            adView.setNativeAd(appInstallAd);
        } catch (Exception e) {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void inflateContentAd(NativeContentAd contentAd, NativeContentAdView contentAdView) {
        Log.i("LuckadAdNew", "AdmobAdLeftover Ad::inflateAd ");
        try {
            contentAdView.setHeadlineView(contentAdView.findViewById(ResourceIds.nativeAdTitle_admob));
            contentAdView.setBodyView(contentAdView.findViewById(ResourceIds.nativeAdBody_admob));
            contentAdView.setCallToActionView(contentAdView.findViewById(ResourceIds.ad_layout_admob));
            contentAdView.setLogoView(contentAdView.findViewById(ResourceIds.nativeAdIcon_admob));
            ((TextView) contentAdView.getHeadlineView()).setText(contentAd.getHeadline());
            ((TextView) contentAdView.getBodyView()).setText(contentAd.getBody());
            ((TextView) contentAdView.findViewById(ResourceIds.adunit_button_tv_admob)).setText(contentAd.getCallToAction());
            // Content ads can lack a logo; the logo view is filled and made visible only when one
            // is present, otherwise its current visibility is kept.
            NativeAd.Image logoImage = contentAd.getLogo();
            if (logoImage != null) {
                ((ImageView) contentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                contentAdView.getLogoView().setVisibility(View.VISIBLE);
            }
            contentAdView.setNativeAd(contentAd);
        } catch (Exception e) {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call attaches new listeners to the shared builder, builds a new AdLoader from it, and
     * requests a single ad.
     */
    public void loadAds() {
        Log.i("devuser", "AdmobAdScreenOne Ad::loadAdmobAds");
        isLoadingAd = true;
        if (loader == null) {
            loader = new AdLoader.Builder(context, adUnitId);
        }
        loader.forAppInstallAd(new ScreenOneInstallAdListener(this));
        loader.forContentAd(new ScreenOneContentAdListener(this));
        loader.withAdListener(new ScreenOneAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    public AdActionListener getListener() {
        return listener;
    }
}
