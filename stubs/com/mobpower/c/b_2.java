package com.mobpower.c;

/**
 * Stand-in for MobPower, an outside ad network: why a load failed (the SDK's obfuscated names).
 */
public class b_2 {

    private final int code;
    private final String message;

    public b_2(int code, String message) {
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
