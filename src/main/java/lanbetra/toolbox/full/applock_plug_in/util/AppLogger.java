package lanbetra.toolbox.full.applock_plug_in.util;

import android.util.Log;

/**
 * 名称:      AppLogger
 * 描述: 日志工具
 */
public class AppLogger {

    private static boolean enabled = false;

    private static String getCallerLocation() {
        String string;
        StackTraceElement[] array;
        array = new Throwable().getStackTrace();
        string = "";
        if (array.length > 3) {
            string = "at " + array[3].getClassName() + "." + array[3].getMethodName()
                    + "(" + array[3].getFileName() + ":" + array[3].getLineNumber() + ")" + '\n';
        }
        return string;
    }

    public static void debug(String str) {
        if (enabled) {
            Log.d("AppLock", formatMessage(null, str));
        }
    }

    public static void info(String str1, String str2) {
        if (enabled) {
            Log.i("AppLock", formatMessage(str1, str2));
        }
    }

    public static void debugWithTag(String str1, String str2) {
        if (enabled) {
            Log.d("AppLock", formatMessage(str1, str2));
        }
    }

    private static String formatMessage(String tag, String message) {
        String str = null;
        if (tag == null) {
            str = "[PLACE] " + getCallerLocation() +
                    "[MESSAGE] " + message + "\n ";
        } else {
            str = "[PLACE] " + getCallerLocation() +
                    "[" + tag + "]" + message;
        }
        return str;
    }
}
