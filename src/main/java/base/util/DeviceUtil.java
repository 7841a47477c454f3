/*
 * Reports device facts. isRooted probes three system directories for an su binary, and getLanguage
 * joins the current locale's language and country codes.
 */
package base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the device for the feedback and crash reports.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static boolean isRooted(Context context) {
        // The first directory holding a file named su ends the search with true.
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A locale with no country gives a trailing underscore, such as "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
