package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: a content native ad.
 */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(Context context, String name, AdListener listener) {
        super(name, listener);
    }

    @Override
    public CharSequence getCallToAction() {
        // Fixed here; the real SDK gives the ad's own call-to-action text.
        return "Open";
    }

    public Image getLogo() {
        return image(ICON);
    }

    public List<Image> getImages() {
        return Collections.singletonList(image(COVER));
    }
}
