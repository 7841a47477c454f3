package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: why a load failed.
 */
public class AdError extends g {

    public AdError(int code, String message) {
        super(code, message);
    }
}
