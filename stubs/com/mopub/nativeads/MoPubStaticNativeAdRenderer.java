package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: a native ad renderer.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<Object> {

    private final ViewBinder binder;

    public MoPubStaticNativeAdRenderer(ViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }
}
