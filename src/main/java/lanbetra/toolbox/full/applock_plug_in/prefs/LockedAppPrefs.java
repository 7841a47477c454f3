/*
 * Wraps the "locked_app_list_sp" preferences file in a lazily created singleton and exposes only
 * string reads. The file is opened with MODE_MULTI_PROCESS.
 */
package lanbetra.toolbox.full.applock_plug_in.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LockedAppPrefs {

    private SharedPreferences prefs = null;

    private static LockedAppPrefs sInstance = null;

    /**
     * Guards creation of sInstance so that concurrent first calls build only one wrapper.
     */
    private static Object LOCK = new Object();

    private LockedAppPrefs(Context context) {
        prefs = context.getSharedPreferences("locked_app_list_sp", Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public static LockedAppPrefs getInstance(Context context) {
        // With a null context this returns whatever instance already exists, which is null if none
        // was ever created; the first non-null context decides which preferences are opened.
        if (context == null) {
            return sInstance;
        }
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new LockedAppPrefs(context);
            }
        }
        return sInstance;
    }

    public String getString(String key, String defaultValue) {
        // Returns null, not the default, when the key is empty or the default is null:
        // getString("", "x") gives null, while a valid key gives the stored value or the default.
        if (TextUtils.isEmpty(key) || defaultValue == null) {
            return null;
        }
        return getPrefs().getString(key, defaultValue);
    }

}
