package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: the view an ad's media is shown in.
 */
public class MediaView extends FrameLayout {

    /**
     * This view stays an empty FrameLayout, unlike the SDK, which shows the ad's image or video in
     * it once registered.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
