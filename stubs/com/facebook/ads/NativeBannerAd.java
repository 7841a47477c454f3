package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: a native banner ad.
 */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Only click listeners are set; view and iconView are ignored, and no impression is reported,
     * unlike the SDK.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
