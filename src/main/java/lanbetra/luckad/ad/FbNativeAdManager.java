/*
 * Keeps one shared manager that requests Facebook native ads one at a time and caches each loaded
 * ad in a static list capped at maxCacheSize. loadAd starts a request while the cache is short and
 * otherwise serves the next cached ad round-robin. onAdLoaded caches the requested ad and posts an
 * AdPlaceholderTwo event on the default EventBus, while onError records the failure. The cache and
 * its index are reset when AdTimeChecker reports that the refresh interval has passed. inflateAd
 * binds an ad's text, star rating, media, icon and AdChoices into a layout and registers them for
 * clicks, which reach the NativeAdClickListener.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.LayoutIds;
import lanbetra.luckad.ResourceIds;

import lanbetra.luckad.ad.admob.AdPlaceholderTwo;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdManager implements NativeAdListener {
    public static final String TAG = FbNativeAdManager.class.getSimpleName();
    public static String placementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
    /**
     * Static, so the values set by the single constructor call hold for the whole process.
     */
    private static int maxCacheSize = 10;
    private static int refreshHours = 60;
    private static ArrayList<NativeAd> adList;
    private static FbNativeAdManager instance;
    /**
     * Position of the next cached ad, shared by loadAd and nextAd and wrapped to 0 at the list end
     * or at maxCacheSize.
     */
    private static int adIndex = 0;
    private static boolean loadedFromCache = false;
    private static boolean hasError = false;
    private static String lastErrorMessage = "";
    private static NativeAd fbNativeAd;
    private static AdChoicesView adChoicesView;
    private final String tooFrequentMessage = "too frequently";
    private NativeAdClickListener listener;
    private Context context;
    private View adView;
    /**
     * True from the moment a request is sent until onAdLoaded or onError runs; loadAd does nothing
     * in the meantime.
     */
    private boolean requesting;

    private FbNativeAdManager(Context context,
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
     * Creates the manager with the current static defaults on first use; the context passed on any
     * later call is ignored.
     */
    public static FbNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FbNativeAdManager(context,
                    maxCacheSize,
                    refreshHours,
                    placementId);
        }
        return instance;
    }

    /**
     * The given settings take effect only if no instance exists yet; otherwise they are ignored
     * and the existing manager is returned.
     */
    public static FbNativeAdManager getInstanceWithConfig(Context context, int maxCacheSize, int refreshHours, String placementId) {
        if (instance == null) {
            instance = new FbNativeAdManager(context, maxCacheSize, refreshHours, placementId);
        }
        return instance;
    }

    public static String getLastError() {
        return lastErrorMessage;
    }

    public static void setLastError(String lastErrorMessage) {
        FbNativeAdManager.lastErrorMessage = lastErrorMessage;
    }

    /**
     * Binds an ad into the given view, not the adView field: call-to-action, advertiser name,
     * body, an optional star rating and AdChoices. It then registers the media, icon, title, body
     * and button for clicks.
     */
    public void inflateAd(NativeAd nativeAd,
                          View adView,
                          Context context) {
        Log.i(TAG, "FBNativeAd::inflateAd ");
        // Detaches the ad from any view it was bound to before, so a cached ad can be shown again;
        // a failure here is logged and binding still goes on.
        try {
            nativeAd.unregisterView();//be sure to release resource first
        } catch (Exception e) {
            Log.i(TAG, "FBNative::cannot unregister view!");
            e.printStackTrace();
        }

        try {
            //imv icon
            AdIconView couldNativeAdIcon = (AdIconView) adView.findViewById(ResourceIds.nativeAdIcon);
            //txt title
            TextView couldNativeAdTitle = (TextView) adView.findViewById(ResourceIds.nativeAdTitle);
            //txt body
            TextView couldNativeAdBody = (TextView) adView.findViewById(ResourceIds.nativeAdBody);
            //txt star rating
            RatingBar couldNativeAdStarRating = (RatingBar) adView.findViewById(ResourceIds.nativeAdStarRating);
            //btn
            TextView couldNativeAdCallToAction = (TextView) adView.findViewById(ResourceIds.adunit_button_tv);

            MediaView mediaView = (MediaView) adView.findViewById(ResourceIds.native_ad_media);

            //btn
            couldNativeAdCallToAction.setText(nativeAd
                    .getAdCallToAction());
            //txt title
            couldNativeAdTitle.setText(nativeAd
                    .getAdvertiserName());
            //txt body
            couldNativeAdBody.setText(nativeAd
                    .getAdBodyText());

            // The rating bar is optional in the layout; when it is present, it is hidden for ads
            // that have no rating.
            if (couldNativeAdStarRating != null) {
                com.facebook.ads.NativeAdBase.Rating couldNativeAdRatingData = nativeAd.getAdStarRating();
                if (null != couldNativeAdRatingData) {
                    couldNativeAdStarRating.setVisibility(View.VISIBLE);
                    // The star count comes from the rating scale and the fill from the value, so a
                    // scale of 5 gives five stars filled up to the value.
                    couldNativeAdStarRating.setNumStars((int) couldNativeAdRatingData.getScale());
                    couldNativeAdStarRating.setRating((float) couldNativeAdRatingData.getValue());

                } else {
                    couldNativeAdStarRating.setVisibility(View.GONE);
                }
            }
            //couldNativeAdChoices
            try {
                RelativeLayout ad_adchoiceLayer = (RelativeLayout) adView.findViewById(ResourceIds.ad_adchoiceLayer);
                adChoicesView = new AdChoicesView(context, nativeAd, true);
                ad_adchoiceLayer.addView(adChoicesView, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //click event
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(couldNativeAdIcon);
            clickableViews.add(couldNativeAdTitle);
            clickableViews.add(couldNativeAdBody);
            clickableViews.add(mediaView);
            clickableViews.add(couldNativeAdCallToAction);
            // The media view and icon are passed as the ad's media and icon targets and also
            // appear in the clickable list.
            nativeAd.registerViewForInteraction(adView,mediaView,couldNativeAdIcon,clickableViews);

        } catch (Exception e) {
            Log.i(TAG, "FBNATIVE::inflate error!!!");
            e.printStackTrace();
        }
    }

    public void setListener(NativeAdClickListener listener) {
        this.listener = listener;
    }

    /**
     * Writes the static flag through the instance, so it changes what hasError returns for every
     * caller.
     */
    public void setError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getTooFrequentMessage() {
        return tooFrequentMessage;
    }

    public boolean hasError() {
        return hasError;
    }

    /**
     * True after loadAd served a cached ad or after onAdLoaded accepted the requested one; it is
     * reset to false at the start of each loadAd and in onError.
     */
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }




    public NativeAd getFbNativeAd() {
        return fbNativeAd;
    }


    /**
     * Round-robin read of the cache that never starts a request. It returns null when the cache is
     * empty; with two cached ads, successive calls return positions 0, 1, 0.
     */
    public NativeAd nextAd() {
        //--start2:load serial
        NativeAd ad = null;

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
     * Skips everything while a request is in flight. Otherwise the loaded and error flags are
     * reset, and then either one new request starts or one cached ad becomes getFbNativeAd.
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
                if (AdTimeChecker.checkMinutesElapsed(context, refreshHours, "FBAD_TIME_VALUE", "FBAD_TIME_KEY")) {
                    Log.i(TAG, "FBNativeAd::refesh the adList");
                    adList = new ArrayList<>();
                    adIndex = 0;
                }
                //--end1 : check timing limit

                if (adList.size() < maxCacheSize) {
                    Log.i(TAG, "FBNative sending request!!!");
                    // Set before the SDK call so a repeated loadAd cannot start a parallel
                    // request; only the callbacks clear it.
                    requesting = true;
                    fbNativeAd = new NativeAd(context, placementId);
                    fbNativeAd.setAdListener(this);
                    fbNativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
                }
                //--start1: to show 1st ad come on first
                else {
                    Log.i(TAG, "Load from list->" + adIndex);
                    fbNativeAd = adList.get(adIndex);
                    try {
                        fbNativeAd = adList.get(adIndex);
                    } catch (Exception e) {
                        fbNativeAd = adList.get(0);
                        e.printStackTrace();
                    }
                    // Cached ads count as loaded immediately, with no network round trip.
                    loadedFromCache = true;
                    // Advances with wrap-around: with 10 cached ads at index 9, the next call
                    // starts again at 0.
                    adIndex++;
                    if (adIndex >= maxCacheSize || adIndex >= adList.size()) {
                        adIndex = 0;
                    }
                }
                //--end1
            }
        } catch (Throwable e) {
            // An exception anywhere in the request setup is reported to callers through hasError.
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
        // The identity check keeps only the ad from the latest request. Requests start only below
        // the cap, so the list grows to at most maxCacheSize.
        if (fbNativeAd != null && fbNativeAd == ad) {
            loadedFromCache = true;
            try {
                adList.add(fbNativeAd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Posted after the ad is added, so subscribers that then call nextAd or
                // getFbNativeAd find it; EventBus failures are only logged.
                EventBus.getDefault().post(new AdPlaceholderTwo());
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

        // A marker match saves the current time under this manager's own preferences file and key
        // and keeps the marker as lastErrorMessage; other errors leave lastErrorMessage empty.
        if (adError.getErrorMessage().indexOf(tooFrequentMessage) > -1) {
            lastErrorMessage = tooFrequentMessage;
            context.getSharedPreferences("FBNativeAd_TOO_FRECNT_KEY", Context.MODE_PRIVATE).edit()
                    .putLong("FBNativeAd_TOO_FRECNT_VAL", System.currentTimeMillis()).commit();
        } else {
            lastErrorMessage = "";
        }

        Log.i(TAG, "FBNativeAd::onAdError -errMSG-" + lastErrorMessage);
    }

    @Override
    public void onAdClicked(Ad ad) {
        try {
            // Clicks are forwarded only when a listener is set, and the listener's exceptions stay
            // inside this callback.
            if (getListener() != null) {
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
