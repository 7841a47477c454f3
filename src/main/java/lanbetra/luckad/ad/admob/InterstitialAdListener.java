package lanbetra.luckad.ad.admob;

import android.util.Log;

import app.analytics.EventTracker;

import com.google.android.gms.ads.AdListener;

/**
 * Listener attached by the first load. It writes load results into the manager's static loaded
 * flag and its failed flag.
 */
class InterstitialAdListener extends AdListener
{
    final InterstitialAdManager owner;


    InterstitialAdListener(InterstitialAdManager owner)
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
        try {
            // The label comes from getInterstitialAd. If that was never called, the event is
            // "V1_CYnull_adclick".
            EventTracker.logEvent(InterstitialAdManager.getContext(), "V1_CY" +  owner.adLabel + "_adclick");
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
        // Clearing the shared flag makes isLoaded false for every caller until a later load
        // succeeds.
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
        Log.e("alex", "onAdClosed: " );
    }

    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
        Log.e("alex", "onAdOpened: " );
    }
}
