package com.mobpower.c;

/**
 * Stand-in for MobPower, an outside ad network: a native ad (the SDK's obfuscated names), whose texts name its placement.
 */
public class a_2 {

    private final String placementId;
    private final int number;

    public a_2(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    /** Where a click goes. */
    public String t() {
        return "market://details?id=com.example.mobpower" + number;
    }

    /** The title. */
    public String v() {
        return "MobPower ad " + placementId + " #" + number;
    }

    /** The body text. */
    public String w() {
        return "Native ad of placement " + placementId;
    }

    /** The cover image address; the stand-in has none. */
    public String y() {
        return null;
    }

    /** The icon address; the stand-in has none. */
    public String z() {
        return null;
    }

    /** The call to action. */
    public String B() {
        return "Install";
    }
}
