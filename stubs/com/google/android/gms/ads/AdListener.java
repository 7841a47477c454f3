package com.google.android.gms.ads;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: told how an ad request went.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
