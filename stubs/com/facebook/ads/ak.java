package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: an ad's star rating (the SDK's obfuscated name of NativeAdBase.Rating).
 */
public class ak {

    private final double value;
    private final double scale;

    ak(double value, double scale) {
        this.value = value;
        this.scale = scale;
    }

    /** The rating. */
    public double a() {
        return value;
    }

    /** The highest rating. */
    public double b() {
        return scale;
    }
}
