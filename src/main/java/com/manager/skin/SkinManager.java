/*
 * Stateless helper whose getSkinName always returns "skin_default", whatever context it is given.
 */
package com.manager.skin;

import android.content.Context;

/**
 * Names the widget's current skin; the app ships the default one.
 */
public final class SkinManager {

    private SkinManager() {
    }

    public static String getSkinName(Context context) {
        return "skin_default";
    }
}
