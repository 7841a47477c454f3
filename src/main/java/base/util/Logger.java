/*
 * Static logging helpers. debug, log and error write to logcat. writeLog appends a timestamped
 * line to a file and only logs a failure to logcat.
 */
package base.util;

import android.content.Context;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: logcat lines by tag, and writeLog appends a dated line to a log file.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /**
     * Appends msg to the file at path; a failure to write is only logged.
     */
    public static void writeLog(Context context, String path, String msg) {
        FileWriter writer = null;
        try {
            FileUtil.createFile(path);
            // The true argument opens the file in append mode, so earlier lines are kept.
            writer = new FileWriter(path, true);
            // Locale.US keeps the timestamp digits ASCII whatever the device language.
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            // Only IOException is caught here; a runtime exception still reaches the caller.
            error("Logger", e);
        } finally {
            // If the FileWriter constructor failed, writer is still null, which IoUtil.close
            // ignores.
            IoUtil.close(writer);
        }
    }
}
