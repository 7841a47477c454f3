/*
 * Keeps one shared manager that requests Facebook native banner ads one at a time and caches each
 * loaded ad in a static list of at most maxCacheSize entries. loadAd either starts a request while
 * the cache is short or hands out the next cached ad round-robin. onAdLoaded and onError finish a
 * request by clearing the requesting flag and updating the error and loaded flags. The cache is
 * emptied when AdTimeChecker reports that the refresh interval has passed. inflateAd binds an ad's
 * text and AdChoices into a layout and registers its click targets, and clicks reach the
 * NativeAdClickListener.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class FbBannerAdManager implements NativeAdListener {
    public static final String TAG = FbBannerAdManager.class.getSimpleName();
    public static String placementId = "YOUR_FB_BANNER_PLACEMENT_ID";
    /**
     * Settings and cache state are static and shared by all callers; the constructor overwrites
     * them with its arguments, which getInstance takes from these same fields.
     */
    private static int maxCacheSize = 10;
    private static int refreshHours = 60;
    private static ArrayList<NativeBannerAd> adList;
    private static FbBannerAdManager instance;
    /**
     * Next cache position for both loadAd and nextAd, wrapped back to 0 at the end of the list or
     * at maxCacheSize.
     */
    private static int adIndex = 0;
    private static boolean loadedFromCache = false;
    private static boolean hasError = false;
    private static String lastErrorMessage = "";
    private static NativeBannerAd fbBannerAd;
    private static AdChoicesView adChoicesView;
    /**
     * Substring looked for in SDK error messages; on a match it becomes lastErrorMessage and the
     * current time is saved.
     */
    private final String tooFrequentMessage = "too frequently";
    private NativeAdClickListener listener;
    private Context context;
    private View adView;
    /**
     * Blocks new loadAd calls while a request is in flight; only onAdLoaded and onError clear it.
     */
    private boolean requesting;
    private boolean requestSent;

    private FbBannerAdManager(Context context,
                              int maxCacheSize,
                              int refreshHours,
                              final String placementId) {
        this.context = context;
        this.maxCacheSize = maxCacheSize;
        this.refreshHours = refreshHours;
        this.placementId = placementId;
        adView = LayoutInflater.from(context).inflate(
                LayoutIds.ad_unit_fb, null);
        adList = new ArrayList<>();
    }

    /**
     * Lazily creates the instance with the static defaults; the context passed on any later call
     * is ignored.
     */
    public static FbBannerAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FbBannerAdManager(context,
                    maxCacheSize,
                    refreshHours,
                    placementId);
        }
        return instance;
    }


    public static String getLastError() {
        return lastErrorMessage;
    }

    public static void setLastError(String lastErrorMessage) {
        FbBannerAdManager.lastErrorMessage = lastErrorMessage;
    }

    /**
     * Fills the given view, not the inflated adView field, with the ad's call-to-action,
     * advertiser name and body, adds an AdChoicesView, and registers the icon, title, body and
     * button as clickable. Any failure is logged and can leave the view partly filled.
     */
    public void inflateAd(NativeBannerAd nativeBannerAd,
                          View adView,
                          Context context) {
        Log.i(TAG, "FBNativeAd::inflateAd admob banner");
        try {
            // Detaching first lets a cached ad that was already shown be bound to a view again.
            nativeBannerAd.unregisterView();//be sure to release resource first

            //imv icon
            AdIconView couldNativeAdIcon = (AdIconView) adView.findViewById(ResourceIds.nativeAdIcon_admob);
            //txt title
            TextView couldNativeAdTitle = (TextView) adView.findViewById(ResourceIds.nativeAdTitle_admob);
            //txt body
            TextView couldNativeAdBody = (TextView) adView.findViewById(ResourceIds.nativeAdBody_admob);
            //btn
            TextView couldNativeAdCallToAction = (TextView) adView.findViewById(ResourceIds.adunit_button_tv_admob);

            //btn
            couldNativeAdCallToAction.setText(nativeBannerAd
                    .getAdCallToAction());
            //txt title
            couldNativeAdTitle.setText(nativeBannerAd
                    .getAdvertiserName());
            //txt body
            couldNativeAdBody.setText(nativeBannerAd
                    .getAdBodyText());

            // Own try block, so a missing or non-RelativeLayout choice layer does not stop click
            // registration below.
            try {
                RelativeLayout ad_adchoiceLayer = (RelativeLayout) adView.findViewById(ResourceIds.ad_adchoiceLayer);
                adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
                ad_adchoiceLayer.addView(adChoicesView, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //click event
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(couldNativeAdIcon);
            clickableViews.add(couldNativeAdTitle);
            clickableViews.add(couldNativeAdBody);
            clickableViews.add(couldNativeAdCallToAction);
            // The icon view is passed as the ad's icon and also appears in the clickable list.
            nativeBannerAd.registerViewForInteraction(adView, couldNativeAdIcon, clickableViews);
        } catch (Exception e) {
            Log.i(TAG, "FBNATIVE::inflate admob banner error!!!");
            e.printStackTrace();
        }
    }

    public void setListener(NativeAdClickListener listener) {
        this.listener = listener;
    }

    public String getTooFrequentMessage() {
        return tooFrequentMessage;
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public boolean isLoaded() {
        return loadedFromCache;
    }

    public NativeBannerAd getFbBannerAd() {
        return fbBannerAd;
    }


    /**
     * Returns the cached ad at adIndex and advances the index, or returns null when the cache is
     * empty. With 3 cached ads and max 10, the returned positions run 0, 1, 2, 0.
     */
    public NativeBannerAd nextAd() {
        //--start2:load serial
        NativeBannerAd ad = null;

        if (adList != null && adList.size() > 0) {

            try {
                ad = adList.get(adIndex);
            } catch (Exception e) {
                ad = adList.get(0);
                e.printStackTrace();
            }

            adIndex++;
            if (adIndex >= maxCacheSize || adIndex >= adList.size()) {
                adIndex = 0;
            }
        }
        return ad;
        //--end2
    }

    /**
     * Does nothing while a request is in flight. Otherwise it clears the per-call flags and then
     * either starts one new request or serves one cached ad; callers read the outcome later
     * through isLoaded, hasError and getFbBannerAd.
     */
    public void loadAd() {
        try {
            if (!requesting) {
                loadedFromCache = false;
                hasError = false;
                if (adList == null) {
                    adList = new ArrayList<>();
                }

                //--start1 : check timing limit
                if (AdTimeChecker.checkMinutesElapsed(context, refreshHours, "FB_UB_TIME_VALUE", "FB_UB_TIME_KEY")) {
                    Log.i(TAG, "FBNativeAd::refesh the adList");
                    adList = new ArrayList<>();
                    adIndex = 0;
                }
                //--end1 : check timing limit

                if (adList.size() < maxCacheSize) {
                    Log.i(TAG, "FBNative sending request!!!");
                    // Set before the SDK call so that a second loadAd cannot start another
                    // request.
                    requesting = true;
                    fbBannerAd = new NativeBannerAd(context, placementId);
                    fbBannerAd.setAdListener(this);
                    fbBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
                    requestSent = true;
                }
                //--start1: to show 1st ad come on first
                else {
                    Log.i(TAG, "Load from list->" + adIndex);
                    fbBannerAd = adList.get(adIndex);
                    try {
                        fbBannerAd = adList.get(adIndex);
                    } catch (Exception e) {
                        fbBannerAd = adList.get(0);
                        e.printStackTrace();
                    }
                    // A cached ad needs no network round trip, so success is marked at once.
                    loadedFromCache = true;
                    adIndex++;
                    if (adIndex >= maxCacheSize || adIndex >= adList.size()) {
                        adIndex = 0;
                    }
                }
                //--end1
            }
        } catch (Throwable e) {
            hasError = true;
            e.printStackTrace();
        }
    }

    public NativeAdClickListener getListener() {
        return listener;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.i(TAG, "FBNativeAd::onAdsLoaded-size-> " + adList.size());
        hasError = false;
        requesting = false;
        lastErrorMessage = "";
        // Only the ad object created by the latest request is cached, and a callback for any other
        // ad just clears the flags. Requests start only below the cap, so the list grows to at
        // most maxCacheSize.
        if (fbBannerAd != null && fbBannerAd == ad) {
            loadedFromCache = true;
            try {
                adList.add(fbBannerAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i(TAG, "FBNativeAd::onAdError -err-" + adError.getErrorMessage());
        Log.i(TAG, "FBNativeAd::onAdError -errCode-" + adError.getErrorCode());
        hasError = true;
        requesting = false;
        loadedFromCache = false;

        // Only errors whose message contains the marker save the current time under this manager's
        // preferences file and key; any other error clears lastErrorMessage.
        if (adError.getErrorMessage().indexOf(tooFrequentMessage) > -1) {
            lastErrorMessage = tooFrequentMessage;
            context.getSharedPreferences("FB_BANNER_TOO_FRECNT_KEY", Context.MODE_PRIVATE).edit()
                    .putLong("FB_BANNER_TOO_FRECNT_VAL", System.currentTimeMillis()).commit();
        } else {
            lastErrorMessage = "";
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            if (getListener() != null) {
                // Clicks are forwarded only when a listener is set, and exceptions from the
                // listener are caught here.
                getListener().onNativeAdClicked(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
