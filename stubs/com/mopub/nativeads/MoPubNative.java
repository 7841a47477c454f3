package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MoPub, an outside ad network: requests native ads for an ad unit. A request with a renderer registered answers with a
 * loaded ad unless a test's own call to failWith makes the network fail it.
 */
public class MoPubNative {

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd ad);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private static NativeErrorCode failure;

    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private final List<MoPubAdRenderer> renderers = new ArrayList<MoPubAdRenderer>();

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Makes every later request fail with errorCode; null lets them load again.
     */
    public static void failWith(NativeErrorCode errorCode) {
        failure = errorCode;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void makeRequest() {
        final NativeErrorCode error = renderers.isEmpty() ? NativeErrorCode.NETWORK_NO_FILL : failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onNativeFail(error);
                } else {
                    // The ad always takes the first registered renderer here, unlike MoPub, which
                    // picks a renderer that supports the loaded ad.
                    listener.onNativeLoad(new NativeAd(adUnitId, renderers.get(0)));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
