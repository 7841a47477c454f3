package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: a full-screen ad. show() opens
 * it; the user's close is closeAd().
 */
public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * AdMob throws IllegalStateException here when no ad unit ID is set; this stub does not check.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answer(new AdRequest.Outcome() {
            @Override
            public void failed(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void loaded() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
        }
    }

    public void closeAd() {
        adListener.onAdClosed();
    }
}
