package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: the view of a content ad, with its logo.
 */
public class NativeContentAdView extends NativeAdView {

    private View logoView;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLogoView() {
        return logoView;
    }

    /**
     * Only stored here; a tap on the logo view is not a click, unlike in AdMob.
     */
    public void setLogoView(View view) {
        logoView = view;
    }
}
