package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: the view of an app-install ad, with its icon.
 */
public class NativeAppInstallAdView extends NativeAdView {

    private View iconView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getIconView() {
        return iconView;
    }

    /**
     * Only stored here; a tap on the icon view is not a click, unlike in AdMob.
     */
    public void setIconView(View view) {
        iconView = view;
    }
}
