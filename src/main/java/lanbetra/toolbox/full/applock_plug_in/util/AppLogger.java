/*
 * Debug logging under the Log tag AppLock, written only while the static enabled flag is true.
 * Each message is prefixed with the calling method's class, method name, file and line.
 */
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
        // Frame 0 is this method, frame 1 is formatMessage and frame 2 is the public logging
        // method, so frame 3 is the code that called the logger.
        if (array.length > 3) {
            string = "at " + array[3].getClassName() + "." + array[3].getMethodName()
                    + "(" + array[3].getFileName() + ":" + array[3].getLineNumber() + ")" + '\n';
        }
        return string;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d("AppLock", formatMessage(null, message));
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i("AppLock", formatMessage(tag, message));
        }
    }

    public static void debugWithTag(String tag, String message) {
        if (enabled) {
            Log.d("AppLock", formatMessage(tag, message));
        }
    }

    private static String formatMessage(String tag, String message) {
        String result = null;
        if (tag == null) {
            result = "[PLACE] " + getCallerLocation() +
                    "[MESSAGE] " + message + "\n ";
        } else {
            // Example: tag BaseFragment and message x give "[PLACE] at ...\n[BaseFragment]x", with
            // no space after the tag.
            result = "[PLACE] " + getCallerLocation() +
                    "[" + tag + "]" + message;
        }
        return result;
    }
}
