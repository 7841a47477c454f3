package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: why a native ad request failed.
 */
public enum NativeErrorCode {
    /**
     * This stub has only two codes, unlike MoPub's enum, which has many more.
     */
    NETWORK_NO_FILL,
    CONNECTION_ERROR
}
