package lanbetra.luckad.ad.admob;

import android.util.Log;

import app.analytics.EventTracker;

import com.google.android.gms.ads.AdListener;

/**
 * Listener attached by reload. Load handling matches InterstitialAdListener, and it also logs a
 * close event.
 */
class InterstitialAdTrackingListener extends AdListener
{
    final InterstitialAdManager owner;


    InterstitialAdTrackingListener(InterstitialAdManager owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Called when an ad is clicked and going to start a new Activity that will leave the application
     * (e.g. breaking out to the Browser or Maps application).
     */
    @Override
    public void onAdLeftApplication()
    {
        super.onAdLeftApplication();
        // Logged outside the try, so an exception here skips onShow and leaves this callback.
        EventTracker.logEvent(InterstitialAdManager.getContext(), "V1_CY" +  owner.adLabel + "_adclick");
        try {
            if (owner.getListener() != null) {
                owner.getListener().onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // Failure also sets failed on the manager; reload clears it before its next request.
        InterstitialAdManager.loaded = false;
        owner.failed = true;
        String errorMessage =  owner.errorCodeName(errorCode);
        Log.i(InterstitialAdManager.tag,"LuckAdNew::admob-->is error->" + errorMessage);
    }

    /**
     * Called when an ad is received.
     */
    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        InterstitialAdManager.loaded = true;
        owner.failed = false;
        Log.i(InterstitialAdManager.tag,"LuckAdNew::admob-->is loaded");
    }

    @Override
    public void onAdClosed()
    {
        super.onAdClosed();
        // One fixed event for every close, with no label in its name.
        EventTracker.logEvent(InterstitialAdManager.getContext(), "V1_CY_adclose");
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }
}
