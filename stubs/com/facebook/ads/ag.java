package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: the SDK's obfuscated name of NativeAd.
 */
public class ag extends NativeAd {

    public ag(Context context, String placementId) {
        super(context, placementId);
    }
}
