package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AdMob (Google Mobile Ads), an outside ad network: an app-install native ad.
 */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(Context context, String name, AdListener listener) {
        super(name, listener);
    }

    @Override
    public CharSequence getCallToAction() {
        // Fixed here; the real SDK gives the loaded ad's call-to-action text.
        return "Install";
    }

    public Image getIcon() {
        return image(ICON);
    }

    public List<Image> getImages() {
        return Collections.singletonList(image(COVER));
    }
}
