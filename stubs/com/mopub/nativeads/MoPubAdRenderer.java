package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: draws one kind of native ad.
 */
public interface MoPubAdRenderer<T> {
}
