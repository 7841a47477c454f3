/*
 * Builds support material: a block of device and app details that sendFeedback uses as the body of
 * a feedback email, plus small helpers that close system dialogs and check the API level.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import base.util.DeviceUtil;
import base.util.Logger;
import base.util.AppUtil;
import base.util.intent.email.EmailHelper;

import com.manager.theme.ThemeManager;
import com.topcleaner.booster.R;

public class FeedbackHelper {
    private static final String tag = FeedbackHelper.class.getSimpleName();

    private FeedbackHelper() {
    }

    public static void sendCloseSystemDialogs(Context context) {
        try {
            // Sent only on API 14 and later; any exception from the broadcast is logged and
            // swallowed, so callers never see it.
            if (Build.VERSION.SDK_INT >= 14) {
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            }
        } catch (Exception e) {
            Logger.error(tag, e);
        }
    }

    public static void sendFeedback(Context context, String address) {
        EmailHelper.sendEmail(context, address, "Top-Cleaner Feedback", buildDeviceInfo(context));
    }

    public static boolean isOreoOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    public static String buildDeviceInfo(Context context) {
        // The Screen line takes its text from the R.string.m5 resource, and the version shows as
        // name followed by code in parentheses, such as 2.1(21). Dashed rules with blank lines
        // mark where the block starts and ends.
        String n = "\n\n-----------------------------\n" + "Manufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL + "\nOS Version: " + Build.VERSION.RELEASE
                + "\nROM: " + Build.DISPLAY + "\nScreen: " + context.getString(R.string.m5)

                + "\nRoot: " + DeviceUtil.isRooted(context)
                + "\nTheme: " + ThemeManager.getTheme(context)
                + "\nApplication Name: " + AppNameHelper.getAppName(context)
                + "\nPackage Name: " + context.getPackageName()
                + "\nVersion Name: " + AppUtil.getVersionName(context) + "(" + AppUtil.getVersionCode(context) + ")"
                + "\nLanguage: " + DeviceUtil.getLanguage(context)
                + "\n\n-----------------------------\n\n";
        return n;
    }
}
