/*
 * Parses strings into numbers and dates, returning -1 instead of throwing on null or malformed
 * input and logging the error at debug level; also clamps a value to a range.
 */
package base.util;

import android.util.Log;

import java.text.SimpleDateFormat;

public class ParseUtil {
    private final static String TAG = ParseUtil.class.getSimpleName();

    public static final int parseInt(String string) {
        // A genuine -1 in the input cannot be told apart from a failure.
        int value = -1;
        try {
            value = Integer.parseInt(string);
        } catch (Exception e) {
            Log.d(TAG, "parseInt(): " + e);
        }

        return value;
    }

    public static long clamp(long lower, long value, long upper) {
        // Example: clamp(0, 15, 10) gives 10, and clamp(0, -3, 10) gives 0.
        return value < lower ? lower : value > upper ? upper : value;
    }

    public static final long parseDate(String datetime, String format) {
        long value = -1;
        try {
            // Each call builds a new formatter that uses the default locale; the result is in
            // epoch milliseconds.
            value = new SimpleDateFormat(format).parse(datetime).getTime();
        } catch (Exception e) {
            Log.d(TAG, "parseDate(): " + e);
        }

        return value;
    }

    public static final float parseFloat(String sFloat) {
        float value = -1;
        try {
            value = Float.parseFloat(sFloat);
        } catch (Exception e) {
            Log.d(TAG, "parseFloat(): " + e);
        }

        return value;
    }

    public static final long parseLong(String sLong) {
        long value = -1;
        try {
            value = Long.parseLong(sLong);
        } catch (Exception e) {
            Log.d(TAG, "parseLong(): " + e);
        }
        return value;
    }
}
