package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: a native ad with media.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The rating is always 4.5 of 5 here, while the SDK reports the loaded ad's own rating.
     */
    public Rating getAdStarRating() {
        return new Rating(4.5, 5);
    }

    /**
     * Only the clickable views get click listeners; view, mediaView and iconView are ignored, and
     * no impression is ever reported.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        register(clickableViews);
    }
}
