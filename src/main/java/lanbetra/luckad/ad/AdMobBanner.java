/*
 * Keeps a single AdMob banner AdView for the app. The static factory methods store the context
 * (weakly), the ad unit id and an optional container, then create the instance, whose constructor
 * builds a fixed-size AdView and starts loading at once. Load results arrive at AdMobListener2,
 * which writes the static loaded flag and the failed flag and shows or hides the shared container.
 * Because the id, context, container and loaded flag are static, every caller sees the values from
 * the latest factory call.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import base.util.Logger;

import lanbetra.luckad.ad.admob.AdActionListener;

import java.lang.ref.WeakReference;

public class AdMobBanner extends AdListener {
    final static String TAG = AdMobBanner.class.getSimpleName();
    /**
     * Shared with AdMobListener2, which toggles its visibility; when it is null, load results
     * change no visibility.
     */
    static RelativeLayout adContainer;
    /**
     * Static, so it holds the last load outcome of whichever instance loaded; it is reset to false
     * when AdView setup throws.
     */
    static boolean loaded = false;
    boolean failed = false;
    private static String adUnitId;
    private static WeakReference<Context> contextRef;
    private static AdMobBanner instance;
    private AdView adView;
    private AdActionListener listener;

    private AdMobBanner(String _adUnitId) {
        try {
            initAdView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the context and id before the null check, so a later call updates the static values
     * but returns the existing instance, whose AdView was already built and loaded.
     */
    public static AdMobBanner getInstance(Context context, String _adUnitId) {
        setContext(context);
        setAdUnitId(_adUnitId);

        if (null == instance) {
            instance = new AdMobBanner(_adUnitId);
        }
        return instance;
    }

    public static AdMobBanner getInstanceWithContainer(Context context, String _adUnitId, RelativeLayout container) {
        setContext(context);
        setAdUnitId(_adUnitId);
        adContainer = container;
        if (null == instance) {
            instance = new AdMobBanner(_adUnitId);
        } else {
            // While no load has succeeded, each call builds a fresh instance and so a new AdView
            // and request; once loaded, the existing one is kept.
            if (!loaded) {
                instance = new AdMobBanner(_adUnitId);
            }
        }
        return instance;
    }

    /**
     * Maps AdRequest error codes to names for logging; any other code yields ERROR_CODE_NO_DEFINE.
     */
    String errorCodeName(int i) {
        if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR)
            return "ERROR_CODE_INTERNAL_ERROR";
        if (i == AdRequest.ERROR_CODE_INVALID_REQUEST)
            return "ERROR_CODE_INVALID_REQUEST";
        if (i == AdRequest.ERROR_CODE_NETWORK_ERROR)
            return "ERROR_CODE_NETWORK_ERROR";
        if (i == AdRequest.ERROR_CODE_NO_FILL)
            return "ERROR_CODE_NO_FILL";
        return "ERROR_CODE_NO_DEFINE";
    }


    private static void setContext(Context c) {
        contextRef = new WeakReference<Context>(c);
    }

    public static void setContainer(RelativeLayout _adContainer) {
        adContainer = _adContainer;
    }

    private static void setAdUnitId(String _adUnitId) {
        adUnitId = _adUnitId;
    }

    private void initAdView() {
        try {
            // Needs setContext to have run first; if the weakly held context has been collected,
            // contextRef.get() yields null, the getResources call below throws, and the catch
            // clears loaded.
            setAdView(new com.google.android.gms.ads.AdView(getContext()));
            getAdView().setAdUnitId(getAdUnitId());
            DisplayMetrics metrics = contextRef.get().getResources().getDisplayMetrics();
            int widthPixels = metrics.widthPixels;
            int widthDp = 20;
            // Screen pixels divided by density, minus 20: 1080 px at density 3.0 gives 360 - 20 =
            // 340, so the ad size becomes 340 x 320.
            widthDp = dpToPx(contextRef.get(), widthPixels) - widthDp;
            int height = 320;
            AdSize mAdSize = new AdSize(widthDp, height);
            getAdView().setAdSize(mAdSize);
            getAdView().setAdListener(this);
            getAdView().loadAd(createAdRequest());
            // Replaces this object as the AdView listener after the load starts, so load callbacks
            // delivered afterwards go to AdMobListener2.
            getAdView().setAdListener(new AdMobListener2(this));
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    private static Context getContext() {
        return contextRef.get();
    }

    private static String getAdUnitId() {
        return adUnitId;
    }
    private AdRequest createAdRequest() {
        AdRequest request = (new AdRequest.Builder()).build();
        Logger.log(TAG, "ADMOB::newAdRequest " + request.getGender());
        return request;
    }

    /**
     * Divides by density and rounds half up through +0.5 and int truncation: 1080 at density 2.75
     * gives 392.7 + 0.5, truncated to 393.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp / scale + 0.5f);
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    public AdActionListener getListener() {
        return listener;
    }

    /**
     * Reads the static flag, so it reports the last load result recorded by any instance.
     */
    public boolean isLoaded() {
        return loaded;
    }

}
