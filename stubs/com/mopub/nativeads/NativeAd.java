package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: a loaded native ad, named by its ad unit.
 */
public class NativeAd {

    private final String adUnitId;
    private boolean destroyed;

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "MoPub ad " + adUnitId + (destroyed ? " (destroyed)" : "");
    }
}
