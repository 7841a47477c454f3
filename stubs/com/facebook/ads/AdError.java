package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: why a load failed.
 */
public class AdError {

    private final int code;

    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
