/*
 * Keeps a single shared cache of native ads for a result screen and serves them round-robin. getAd
 * returns the entry at adCount and advances it. When the index wraps or the list is empty, getAd
 * calls loadAds, which discards the list and sends one request for several ads. The install and
 * content listeners append each arriving ad and clear isLoadingAd. They post ResultAdLoadedEvent
 * only while firstLoad is true. refreshIfExpired is a separate reset that clears the list when it
 * is null or empty, or when the time check passes.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import lanbetra.luckad.ad.AdTimeChecker;

public class ResultAdManager extends NativeAdInflater {
    static final String TAG = ResultAdManager.class.getSimpleName();
    private static ResultAdManager instance;
    RelativeLayout container;
    String lastId = "";
    private AdActionListener listener;
    private String adUnitId = "YOUR_RESULT_AD_UNIT_ID";
    /**
     * Set by requestAds and cleared by each listener callback; getAd starts a load on an empty
     * list only while it is false.
     */
    boolean isLoadingAd = false;
    /**
     * Cleared by the first loaded ad, so ResultAdLoadedEvent is posted once unless something sets
     * this flag again.
     */
    boolean firstLoad = true;
    private Context context;
    private AdLoader.Builder loader;

    private ResultAdManager(Context context) {
        if (Build.VERSION.SDK_INT <= 16) {
            setMaxAds(1);
        }
        this.context = context;
        adList = new ArrayList<>();
        loader = new AdLoader.Builder(this.context, adUnitId);
    }

    public static ResultAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResultAdManager(context);
        }
        return instance;
    }

    public NativeAdEntry getAd() {
        NativeAdEntry ad = null;
        Log.i(TAG, "AdmobAdAll::adList is null-->" + (adList == null));
        if (adList != null && adList.size() > 0) {
            Log.i(TAG, "AdmobAdAll::adList is size-->" + adList.size() + ("--index--" + adCount));
            try {
                ad = adList.get(adCount);
            } catch (Exception e) {
                ad = adList.get(0);
                e.printStackTrace();
            }
            adCount++;
            if (adCount >= adList.size()) {
                adCount = 0;
                // Wrapping triggers a full reload that replaces adList; ads already returned to
                // callers are unaffected.
                loadAds();
            }
        } else {
            Log.i(TAG, TAG + "::isLoadingAd-->" + isLoadingAd);
            if (!isLoadingAd) {
                loadAds();
            }
        }
        return ad;
    }

    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        try {
            Log.i(TAG, "AdMobAdResult::load ads");
            failed = false;
            // The list is always replaced, so each load starts empty and is refilled only as the
            // listeners receive ads.
            adList = new ArrayList<>();
            requestAds();
        } catch (Throwable t) {
            loading = true;
            t.printStackTrace();
        }
    }

    public void requestAds() {
        Log.i("LuckadAdNew", "AdMobAdExit Ad::loadAdmobAds");
        isLoadingAd = true;
        if (loader == null) {
            loader = new AdLoader.Builder(context, adUnitId);
        }
        loader.forAppInstallAd(new ResultInstallAdListener(this));
        loader.forContentAd(new ResultContentAdListener(this));
        AdLoader adLoader = loader.withAdListener(new ResultAdListener(this)).build();
        // requests up to five ads in one call
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    public AdActionListener getListener() {
        return listener;
    }

    public boolean refreshIfExpired() {
        boolean refreshed = false;
        // This is the only place in this class where the result time check is consulted; loadAds
        // does not check it.
        boolean expired = AdTimeChecker.checkHoursElapsed(context, weight, "ADMOBAD_RUSULT_TIME_VALUE", "ADMOBAD_RUSULT_TIME_KEY");
        // Example: an empty list is reset even when not expired, and true is returned; a
        // non-empty, unexpired list is left as is, and false is returned.
        if (adList == null || expired || adList.size() == 0) {
            Log.i(TAG, "AdmobAdResult::refesh the adList");
            adList = new ArrayList<>();
            adCount = 0;
            failed = false;
            refreshed = true;
        }
        return refreshed;
    }
}
