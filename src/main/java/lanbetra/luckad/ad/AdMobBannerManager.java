/*
 * Keeps one AdMob banner view behind a static instance. getInstance stores the given context in a
 * weak reference and builds a new manager, and with it a new AdView and ad request, on the first
 * call and on every later call while the static loaded flag is false. setupAd creates the AdView
 * from that context, gives it a fixed 300 by 250 size, registers this object as listener and
 * starts loading, then swaps in an AdMobListener built around this manager. Callers read the view
 * through getAdView and can attach an AdActionListener through setCallback.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import base.util.Logger;
import lanbetra.luckad.ad.admob.AdActionListener;

public class AdMobBannerManager extends AdListener {
    static final String TAG = AdMobBannerManager.class.getSimpleName();
    static RelativeLayout layout;
    private AdView adView;
    private static WeakReference<Context> contextRef;
    private static AdMobBannerManager instance;
    private AdActionListener callback;
    static boolean loaded = false;
    boolean adRequested = false;

    /**
     * Divides by the screen density and adds 0.5 before truncating, so the result is rounded: 720
     * at density 2.0 gives 360.5 and then 360.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private AdMobBannerManager(String baseAdmobBannerId) {
        try {
            setupAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AdMobBannerManager getInstance(Context context) {
        setContext(context);
        if(instance == null){
            instance = new AdMobBannerManager("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }else if(!loaded){
            instance = new AdMobBannerManager("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
        return instance;
    }

    /**
     * Maps the integer codes 0 to 3 to readable names for logging; any other value, such as 4 or
     * -1, gives ERROR_CODE_NO_DEFINE.
     */
    String errorCodeName(int errorCode) {
        switch (errorCode) {
            case 0:
                return "ERROR_CODE_INTERNAL_ERROR";
            case 1:
                return "ERROR_CODE_INVALID_REQUEST";
            case 2:
                return "ERROR_CODE_NETWORK_ERROR";
            case 3:
                return "ERROR_CODE_NO_FILL";
        }
        return "ERROR_CODE_NO_DEFINE";
    }

    private static void setContext(Context context) {
        // Only a weak reference is held, so the context can be collected; getContext then returns
        // null and setupAd ends in its catch.
        contextRef = new WeakReference<>(context);
    }
    private void setupAd() {
        try {
            // Must run after setContext, since the AdView is built from the context that
            // getInstance has just stored.
            this.setAdView(new AdView(getContext()));
            getAdView().setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

            final DisplayMetrics metrics = contextRef.get().getResources().getDisplayMetrics();

            final int adWidth = dpToPx(contextRef.get(), (metrics.widthPixels)) - 20;
            getAdView().setAdSize(new AdSize(300, 250));

            getAdView().setAdListener(this);
            getAdView().loadAd(newAdRequest());

            // The listener set before loadAd is replaced right after the request is issued, so
            // callbacks that arrive after this line go to the AdMobListener rather than to this
            // object.
            getAdView().setAdListener(new AdMobListener(this));
        } catch (Throwable t) {
            // A failure anywhere in setup, including a null context, leaves loaded false, so the
            // next getInstance call builds a fresh manager.
            loaded = false;
            t.printStackTrace();
        }
    }

    private static Context getContext() {
        return contextRef.get();
    }

    private AdRequest newAdRequest() {
        // Built with the default builder settings and no extra targeting.
        AdRequest ret = new AdRequest.Builder().build();
        Logger.log(TAG, "ADMOB::newAdRequest " + ret.getGender());
        return ret;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void setCallback(AdActionListener callback) {
        this.callback = callback;
    }

    public AdActionListener getCallback() {
        return callback;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
