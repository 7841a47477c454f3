package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: a native ad renderer.
 */
public class GooglePlayServicesAdRenderer implements MoPubAdRenderer<Object> {

    public GooglePlayServicesAdRenderer(ViewBinder binder) {
    }
}
