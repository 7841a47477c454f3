/*
 * Static package tests: isIgnoredPackage compares pkg with this app's own package name, and
 * isExcludedApp adds AppUtil's system-app check.
 */
package lanbetra.toolbox.full.quietnotification_plugin.util;

import android.content.Context;

import base.util.AppUtil;

/**
 * Which apps the muter leaves alone.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Not muted by default: this app and the system's apps.
     */
    public static boolean isExcludedApp(Context context, String pkg) {
        return isIgnoredPackage(context, pkg) || AppUtil.isSystemApp(context, pkg);
    }

    /**
     * Never muted: this app.
     */
    public static boolean isIgnoredPackage(Context context, String pkg) {
        // Exact string comparison; a null pkg returns false.
        return context.getPackageName().equals(pkg);
    }
}
