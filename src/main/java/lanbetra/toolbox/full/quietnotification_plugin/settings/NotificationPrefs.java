/*
 * Stores boolean flags by key in a private SharedPreferences file named "notification_manager_sp",
 * reached through one shared instance.
 */
package lanbetra.toolbox.full.quietnotification_plugin.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationPrefs {

    private final SharedPreferences prefs;
    private static NotificationPrefs instance;

    private NotificationPrefs(Context context) {
        /**获取app指定context的SharedPreferences**/
        prefs = context.getApplicationContext().getSharedPreferences("notification_manager_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so only one instance is made; only the first caller's context is used.
     */
    public synchronized static NotificationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPrefs(context);
        }
        return instance;
    }

    /**
     * commit writes to disk on the calling thread, and its success result is ignored.
     */
    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = prefs.edit();

        /**写入boolean型的数据**/
        editor.putBoolean(key, value);

        /**提交保存数据**/
        editor.commit();
    }

    /**
     * Returns defValue when the key has never been stored.
     */
    public boolean getBoolean(String key, boolean defValue) {
        /**获取boolean型的数据**/
        return prefs.getBoolean(key, defValue);
    }

}
