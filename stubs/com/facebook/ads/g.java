package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: why a load failed (the SDK's obfuscated name of AdError).
 */
public class g {

    private final int code;
    private final String message;

    public g(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
