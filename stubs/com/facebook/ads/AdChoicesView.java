package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: the "AdChoices" mark shown beside an ad.
 */
public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
        // The AdChoices mark is only this text here; ad and expandable are ignored, while the
        // SDK's view shows a tappable AdChoices icon for the ad.
        setText("AdChoices");
    }
}
