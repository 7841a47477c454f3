/*
 * Keeps one AdMob interstitial ad per process and tracks whether it is ready. getInstance stores a
 * weak Context and the unit id before the first construction, because the constructor builds and
 * loads the ad with them straight away. The listener on the ad sets the static loaded flag and the
 * failed field. reload replaces the ad with a new one that uses a tracking listener.
 * getInterstitialAd records a label that the click listener puts into its analytics event name.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;

import base.util.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

public class InterstitialAdManager extends AdListener {
    private static InterstitialAdManager instance;
    private static String                adUnitId;
    static final   String                tag   = InterstitialAdManager.class.getSimpleName();
    /**
     * Static, so the listener callbacks set it directly; isLoaded reports it.
     */
    static         boolean               loaded;
    /**
     * Held weakly, so the manager does not keep the Context alive; getContext returns null once
     * the Context has been collected.
     */
    private static WeakReference<Context> contextRef;
    String adLabel;
    boolean failed = false;
    private InterstitialAd     interstitialAd;
    private AdActionListener listener;

    private InterstitialAdManager(String unitId) {
        try
        {
            createAndLoadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static InterstitialAdManager getInstance(Context context)
    {
        // Runs on every call and before construction, so createAndLoadAd and later reloads use the
        // most recent Context.
        setContext(context);
        setAdUnitId("<ADMOB_INTERSTITIAL_AD_UNIT_ID>");
        if (instance == null)
        {
            instance = new InterstitialAdManager("<ADMOB_INTERSTITIAL_AD_UNIT_ID>");
        }

        return instance;
    }

    /**
     * Maps codes 0 to 3 to names. For example, 3 gives ERROR_CODE_NO_FILL, and any other value,
     * such as 7, gives ERROR_CODE_NO_DEFINE.
     */
    String errorCodeName(int errorCode)
    {
        return errorCode == 0 ? "ERROR_CODE_INTERNAL_ERROR" : errorCode == 1 ? "ERROR_CODE_INVALID_REQUEST" : errorCode == 2 ? "ERROR_CODE_NETWORK_ERROR" : errorCode == 3 ? "ERROR_CODE_NO_FILL" : "ERROR_CODE_NO_DEFINE";
    }

    private static void setContext(Context context)
    {
        contextRef = new WeakReference<>(context);
    }

    private static void setAdUnitId(String adUnitId)
    {
        InterstitialAdManager.adUnitId = adUnitId;
    }

    /**
     * Any failure while building or loading is caught and leaves loaded false instead of
     * propagating out of getInstance.
     */
    private void createAndLoadAd()
    {
        try {
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId(getAdUnitId());
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            interstitialAd.loadAd(newAdRequest());
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    static Context getContext()
    {
        return contextRef.get();
    }

    private static String getAdUnitId()
    {
        return adUnitId;
    }

    private AdRequest newAdRequest()
    {
        AdRequest adRequest = (new AdRequest.Builder()).build();
        Logger.log(tag, "ADMOB::newAdRequest " + adRequest.getGender());

        return adRequest;
    }

    /**
     * Stores the label in adLabel. The click listener later reads it to build an event name of
     * V1_CY, then the label, then _adclick.
     */
    public InterstitialAd getInterstitialAd(String label)
    {
        this.adLabel = label;
        return interstitialAd;
    }

    public AdActionListener getListener()
    {
        return listener;
    }

    public boolean isLoaded()
    {
        return loaded;
    }


    /**
     * Resets both flags first, so isLoaded stays false until the new ad's listener reports a load.
     */
    public void reload()
    {
        try {
            loaded = false;
            failed = false;
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId("<ADMOB_INTERSTITIAL_AD_UNIT_ID>");
            interstitialAd.setAdListener(new InterstitialAdTrackingListener(this));
            interstitialAd.loadAd(newAdRequest());
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();

    }
}
