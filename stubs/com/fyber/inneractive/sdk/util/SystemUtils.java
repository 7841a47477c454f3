package com.fyber.inneractive.sdk.util;

import android.os.Build;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: facts about the device and the app.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static boolean isIcsOrAbove() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * The host app's package, which the SDK's own start-up records; null before it.
     */
    public static String getAppPackageName() {
        return null;
    }
}
