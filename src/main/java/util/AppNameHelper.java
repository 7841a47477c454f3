package util;

import android.content.Context;

/**
 * The app's own label.
 */
public final class AppNameHelper {

    private AppNameHelper() {
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
