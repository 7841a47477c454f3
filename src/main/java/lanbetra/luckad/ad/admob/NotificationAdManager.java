/*
 * Keeps a single shared cache of native ads for notifications and hands them out in rotation.
 * getAd first runs an AdTimeChecker check with weight and the NC time keys; when it passes, getAd
 * only starts a load. Otherwise getAd returns the entry at adCount, advances the index, and starts
 * a load when the index wraps or the list is empty. loadAds may reset the list on a second time
 * check, then either requests an ad while fewer than maxAds are cached or picks currentAd from the
 * list. Loaded ads arrive asynchronously through the install and content listeners, which append
 * to adList.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import lanbetra.luckad.ad.AdTimeChecker;

public class NotificationAdManager extends NativeAdInflater {
    static final String TAG = NotificationAdManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and held in a static field, so it lives as long as the class
     * is loaded.
     */
    private static NotificationAdManager instance;
    String lastId = "";
    private AdActionListener listener;
    private String adUnitId = "YOUR_NOTIFICATION_AD_UNIT_ID";
    private boolean isLoadingAd = false;
    private Context context;
    private AdLoader.Builder loader;

    private NotificationAdManager(Context context) {
        // On API level 16 or lower, setMaxAds(1) is applied, so loadAds sends requests only while
        // the list is empty.
        if (Build.VERSION.SDK_INT <= 16) {
            setMaxAds(1);
        }
        this.context = context;
        adList = new ArrayList<>();
        loader = new AdLoader.Builder(this.context, adUnitId);
    }

    /**
     * Not synchronized; the context from the first call is kept, and context arguments on later
     * calls are ignored.
     */
    public static NotificationAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationAdManager(context);
        }
        return instance;
    }

    public NativeAdEntry getAd() {
        NativeAdEntry ad = null;
        // When this time check passes, nothing is served from the cache on this call: a load is
        // started if isLoadingAd is false, and null is returned.
        if (AdTimeChecker.checkHoursElapsedNoUpdate(context, weight, "ADMOBAD_NC_TIME_VALUE", "ADMOBAD_NC_TIME_KEY")) {
            Log.i(TAG, "admob is timeup :: isLoadingAd -->" + isLoadingAd);
            if (!isLoadingAd) {
                loadAds();
            }
        } else {
            Log.i(TAG, "AdmobAdAll::adList is null-->" + (adList == null));
            if (adList != null && adList.size() > 0) {
                Log.i(TAG, "AdmobAdAll::adList is size-->" + adList.size() + ("--index--" + adCount));
                try {
                    // If adCount is out of range, for example 3 after the list shrank to two
                    // entries, the catch falls back to the first entry.
                    ad = adList.get(adCount);
                } catch (Exception e) {
                    ad = adList.get(0);
                    e.printStackTrace();
                }
                // Example: with three cached ads and adCount 2, the third ad is returned, adCount
                // becomes 3, wraps to 0, and loadAds is called to refresh or top up the list.
                adCount++;
                if (adCount >= adList.size()) {
                    adCount = 0;
                    loadAds();
                }
            } else {
                Log.i(TAG, TAG + "::isLoadingAd-->" + isLoadingAd);
                if (!isLoadingAd) {
                    loadAds();
                }
            }
        }
        // null comes back whenever the list was empty or the time check passed, so callers must
        // handle a null entry.
        return ad;
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        try {
            Log.i(TAG, "AdmobAdNotification::load ads");
            // failed is reset here and set back to true only when an ad is served from the list
            // below or a loaded-ad listener fires.
            failed = false;
            if (adList == null) {
                adList = new ArrayList<>();
            }
            // When this check passes, the cached ads are discarded and the rotation restarts, so
            // the request branch below runs.
            if (AdTimeChecker.checkHoursElapsed(context, weight, "ADMOBAD_NC_TIME_VALUE", "ADMOBAD_NC_TIME_KEY")) {
                Log.i(TAG, "AdmobAdNotification::refesh the adList");
                adList = new ArrayList<>();
                adCount = 0;
                failed = false;
            }
            // Example: with maxAds 1 and an empty list, a request goes out; with one cached ad,
            // that entry becomes currentAd instead.
            if (adList.size() < maxAds) {
                Log.i(TAG, "loadAdmobAds(Activity activity)--AdmobAdNotification sending request!!!");
                requestAds();
            } else {
                Log.i(TAG, "Load from list->" + adCount);
                currentAd = adList.get(adCount);
                try {
                    currentAd = adList.get(adCount);
                } catch (Exception e) {
                    currentAd = adList.get(0);
                    e.printStackTrace();
                }
                failed = true;
                adCount++;
                // The index wraps at the smaller of maxAds and the list size, so a shorter list
                // after a reset never leaves adCount past its end.
                if (adCount >= maxAds || adCount >= adList.size()) {
                    adCount = 0;
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including errors from the SDK, is swallowed here and recorded only by
            // setting loading to true.
            loading = true;
            t.printStackTrace();
        }
    }

    public void requestAds() {
        Log.i(TAG, "AdmobAdNotification Ad::loadAdmobAds");
        // The builder is rebuilt from the stored context and ad unit id if it is null.
        if (loader == null) {
            loader = new AdLoader.Builder(context, adUnitId);
        }
        // New listener objects are attached on every request, and each one writes its result back
        // into this manager's fields.
        loader.forAppInstallAd(new NotificationInstallAdListener(this));
        loader.forContentAd(new NotificationContentAdListener(this));
        AdLoader adLoader = loader.withAdListener(new NotificationAdListener(this)).build();
        // loadAd asks for a single ad; the result arrives later through the listeners registered
        // above, not as a return value.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public AdActionListener getListener() {
        return listener;
    }
}
