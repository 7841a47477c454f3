/*
 * Small static helpers: the app's label as a String, and a Boolean turned into its text.
 */
package util;

import android.content.Context;

/**
 * The app's own label.
 */
public final class AppNameHelper {

    private AppNameHelper() {
    }

    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence, and valueOf turns it into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * The text of a flag, for sorting by it: "true" or "false".
     */
    public static String booleanToString(Boolean value) {
        return String.valueOf(value);
    }
}
