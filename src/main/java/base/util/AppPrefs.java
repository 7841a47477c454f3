/*
 * Static facade over the default SharedPreferences for every setting the app keeps. Plain typed
 * keys go through the get and put helpers. Settings written by list preferences are stored as
 * strings, so they go through getIntString and putIntString, which parse and format ints.
 * Notification levels, the toolbar switch and the orientation use string resource keys, while
 * totals such as the cleaned size use literal keys.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import base.util.storage.StoragePaths;

import com.topcleaner.booster.R;

/**
 * The app's stored settings, in the default preferences that the settings screen writes. List
 * preferences keep their values as strings, so the numeric ones are parsed here.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Every accessor reads this same default store, so values written here and by the settings
        // screen are shared.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static int getIntString(Context context, int keyRes, int defValue) {
        // The default is turned into a string so an unset key parses to defValue; reading a key
        // that was stored as an int instead of a string makes SharedPreferences throw
        // ClassCastException.
        return ParseUtil.parseInt(prefs(context).getString(context.getString(keyRes), String.valueOf(defValue)));
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    /**
     * Adds size to the total the app has cleaned.
     */
    public static void addCleanedSize(Context context, long size) {
        // This reads the total and writes it back, so a stored 1000 plus a size of 500 leaves
        // 1500.
        putLong(context, "cleaned_size", getTotalSize(context) + size);
    }

    public static long getTotalSize(Context context) {
        return getLong(context, "cleaned_size", 0);
    }

    /**
     * "default" keeps the system language, "zh" and "tw" pick Chinese, anything else is a code.
     */
    public static String getLanguage(Context context) {
        return prefs(context).getString(context.getString(R.string.op), "default");
    }

    /**
     * 1 is portrait, 0 landscape, anything else leaves the orientation to the system.
     */
    public static int getScreenOrientation(Context context) {
        // An unset key gives -1, which is neither 1 nor 0.
        return getIntString(context, R.string.oy, -1);
    }

    /**
     * The setting that takes a restart of the app: the screen orientation.
     */
    public static int getRestartSetting(Context context) {
        return getScreenOrientation(context);
    }

    /**
     * Whether the ongoing toolbar notification shows.
     */
    public static boolean isToolbarEnabled(Context context) {
        // An unset key gives 1, so the toolbar is on until the setting is changed; a stored "0"
        // turns it off.
        return getIntString(context, R.string.ou, 1) == 1;
    }

    public static boolean isPro(Context context) {
        return getBoolean(context, "isPro", false);
    }

    public static void recordFreedMemory(Context context, long size) {
        // Keeps its own running total under freed_memory, apart from cleaned_size.
        putLong(context, "freed_memory", getLong(context, "freed_memory", 0) + size);
    }

    public static String getStoragePath(Context context) {
        return StoragePaths.SDCARD_ROOT;
    }

    public static boolean isCrashLogEnabled(Context context) {
        return getBoolean(context, "crash_log", false);
    }

    private static void putIntString(Context context, int keyRes, int value) {
        // Values are written as strings so that getIntString and the list preferences can read
        // them back.
        prefs(context).edit().putString(context.getString(keyRes), String.valueOf(value)).apply();
    }

    /**
     * The used-RAM percent above which the low-RAM notification shows; -1 is off.
     */
    public static int getRamNotifLevel(Context context) {
        // Unset, the level is 80, so the notification shows above 80 percent used.
        return getIntString(context, R.string.p3, 80);
    }

    public static void setRamNotifLevel(Context context, int level) {
        putIntString(context, R.string.p3, level);
    }

    /**
     * The junk reminder's interval: 0 off, 1 every day, 2, 3 and 4 every 3, 5 and 7 days.
     */
    public static int getJunkNotifLevel(Context context) {
        return getIntString(context, R.string.pk, 1);
    }

    public static void setJunkNotifLevel(Context context, int level) {
        putIntString(context, R.string.pk, level);
    }

    /**
     * The battery percent below which the battery notification shows; -1 is off.
     */
    public static int getBatteryNotifLevel(Context context) {
        // Unset, the level is 20.
        return getIntString(context, R.string.nz, 20);
    }

    public static void setBatteryNotifLevel(Context context, int level) {
        putIntString(context, R.string.nz, level);
    }

    /**
     * The unit the CPU temperature shows in: 0 is °C, 1 is °F.
     */
    public static int getTempUnit(Context context) {
        // Unlike the levels, this is a plain int preference rather than a string, so it must be
        // read and written with getInt and putInt.
        return getInt(context, "temp_unit", 0);
    }

    public static void setTempUnit(Context context, int unit) {
        putInt(context, "temp_unit", unit);
    }

    public static boolean isCpuNotifEnabled(Context context) {
        // Unset, the CPU notification is on.
        return getBoolean(context, context.getString(R.string.og), true);
    }

    public static void setCpuNotifEnabled(Context context, boolean enabled) {
        putBoolean(context, context.getString(R.string.og), enabled);
    }
}
