package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: a loaded native ad, whose texts
 * name its ad unit and whose images are plain colour blocks.
 */
public abstract class NativeAd {

    final String name;
    final AdListener listener;

    NativeAd(String name, AdListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        return "AdMob ad " + name;
    }

    public CharSequence getBody() {
        return "Native ad of unit " + name;
    }

    public abstract CharSequence getCallToAction();

    /**
     * The user tapped the ad's call to action.
     */
    void click() {
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }

    public static class Image {
        private final int color;

        Image(int color) {
            this.color = color;
        }

        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }

    static Image image(int color) {
        return new Image(color);
    }

    static final int COVER = Color.rgb(0x90, 0xCA, 0xF9);
    static final int ICON = Color.rgb(0x1E, 0x88, 0xE5);
}
