/*
 * Reads and writes long values in a private preferences file named after the class's simple name.
 * A null context or key returns the default on read and skips the write.
 */
package lanbetra.toolbox.full.reminder;

import android.content.Context;
import android.content.SharedPreferences;

public class ReminderPrefs {

    public static final String TAG = ReminderPrefs.class.getSimpleName();

    public static long getLong(Context context, String key, long defaultValue) {
        if (context != null && key != null) {
            return getPrefs(context, TAG).getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null && key != null) {
            // commit writes synchronously, so the value is stored before putLong returns.
            getPrefs(context, TAG).edit().putLong(key, value).commit();
        }
    }


}
