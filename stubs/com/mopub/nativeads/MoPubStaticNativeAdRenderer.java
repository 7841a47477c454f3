package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: a native ad renderer.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer<Object> {

    public MoPubStaticNativeAdRenderer(ViewBinder binder) {
    }
}
