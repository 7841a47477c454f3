package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: the view an ad's icon is shown in.
 */
public class AdIconView extends ImageView {

    /**
     * This view stays an empty ImageView, unlike the SDK, which fills it with the ad's icon when
     * views are registered.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
