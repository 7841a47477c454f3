package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: draws one kind of native ad into its binder's layout.
 */
public interface MoPubAdRenderer<T> {

    ViewBinder getViewBinder();
}
