package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: told how a native ad load went (the SDK's obfuscated name of NativeAdListener).
 */
public interface al {
    void onAdLoaded(a_2 ad);

    void onError(a_2 ad, g error);

    void onAdClicked(a_2 ad);

    void onLoggingImpression(a_2 ad);

    void onMediaDownloaded(a_2 ad);
}
