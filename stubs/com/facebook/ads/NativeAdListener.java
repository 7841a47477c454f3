package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: told how a native ad load went.
 */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
