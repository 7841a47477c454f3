/*
 * Stateless helper whose getTheme always returns "default", whatever context it is given.
 */
package com.manager.theme;

import android.content.Context;

/**
 * Names the app's current theme; the app ships one.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    public static String getTheme(Context context) {
        return "default";
    }
}
