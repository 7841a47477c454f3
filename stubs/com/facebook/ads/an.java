package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: the SDK's obfuscated name of NativeBannerAd.
 */
public class an extends NativeBannerAd {

    public an(Context context, String placementId) {
        super(context, placementId);
    }
}
