/*
 * Uses AppPrefs longs as timestamps. markTime or setTime records a time under a key, and isTimeUp
 * compares the current clock with it.
 */
package base.util;

import android.content.Context;

/**
 * Times stored by key, to tell whether an interval has passed since something last happened.
 */
public final class TimeUpPrefs {

    private TimeUpPrefs() {
    }

    /**
     * True once ms have passed since the time stored under key; a key never stored counts as
     * long ago.
     */
    public static boolean isTimeUp(Context context, String key, long ms) {
        // Stored 1000, now 4000 and ms 3000 gives true, since equality counts; an unset key reads
        // as 0.
        return System.currentTimeMillis() - AppPrefs.getLong(context, key, 0) >= ms;
    }

    public static void markTime(Context context, String key) {
        setTime(context, key, System.currentTimeMillis());
    }

    public static void setTime(Context context, String key, long time) {
        AppPrefs.putLong(context, key, time);
    }
}
