/*
 * Applies changed settings by refreshing the app's locale configuration. Each method calls
 * LocaleHelper.applyLocale with the application context, so the result comes from the stored
 * settings.
 */
package base.util;

import android.content.Context;

import base.multlang.LocaleHelper;

/**
 * Applies a changed setting to the app's configuration; the language and the orientation are
 * both stored in the preferences, which LocaleHelper reads.
 */
public final class ConfigUtil {

    private ConfigUtil() {
    }

    public static void applyLanguage(Context context, String language) {
        LocaleHelper.applyLocale(context.getApplicationContext());
    }

    public static void applySetting(Context context, String key, int value) {
        LocaleHelper.applyLocale(context.getApplicationContext());
    }
}
