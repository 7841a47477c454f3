package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: a native ad whose texts name its placement. Loads succeed unless a test's own call to
 * failWith makes the network fail them; a tap on a registered view is a click.
 */
public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    /**
     * An ad's star rating.
     */
    public static class Rating {

        private final double value;

        private final double scale;

        Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }

    private static int failure = -1;

    final String placementId;
    private NativeAdListener listener;
    private List<View> registered;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Makes every later load fail with errorCode; -1 lets them load again.
     */
    public static void failWith(int errorCode) {
        failure = errorCode;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is ignored and nothing is fetched. The answer is posted to the main looper and uses
     * the failure setting in force when loadAd was called. Unlike the SDK, onLoggingImpression and
     * onMediaDownloaded are never called.
     */
    public void loadAd(MediaCacheFlag flag) {
        final int error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError adError = error >= 0 ? new AdError(error, "Stand-in network failure " + error) : null;
                if (listener != null) {
                    if (adError != null) {
                        listener.onError(NativeAdBase.this, adError);
                    } else {
                        listener.onAdLoaded(NativeAdBase.this);
                    }
                }
            }
        });
    }

    /**
     * The texts are fixed and built from the placement id, where the SDK returns the loaded ad's
     * own texts.
     */
    public String getAdvertiserName() {
        return "Facebook ad " + placementId;
    }

    public String getAdBodyText() {
        return "Native ad of placement " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    /** Unregisters the views of the last registration. */
    public void unregisterView() {
        if (registered != null) {
            for (View view : registered) {
                view.setOnClickListener(null);
            }
            registered = null;
        }
    }

    void register(List<View> views) {
        unregisterView();
        registered = views;
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
    }
}
