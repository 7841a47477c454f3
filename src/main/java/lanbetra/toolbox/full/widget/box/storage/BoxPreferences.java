package lanbetra.toolbox.full.widget.box.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores integer state values per widget and id in shared preferences.
 */
public class BoxPreferences {

    /**
     * The first context passed to getInstance decides which preferences are used; later contexts
     * are ignored.
     */
    private static BoxPreferences instance;
    private SharedPreferences prefs;

    private BoxPreferences(Context context) {
        prefs = context.getSharedPreferences("sp.widget.box.configure", Context.MODE_PRIVATE);
    }

    /**
     * Returns the instance.
     */
    public static BoxPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new BoxPreferences(context);
        }
        return instance;
    }

    /**
     * Builds the text key
     */
    private String buildKey(int appWidgetId, int boxId) {
        // Box 3 of widget 12 gives "appwidget.id.12.intent.id.3".
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("appwidget.id.");
        keyBuilder.append(appWidgetId);
        keyBuilder.append(".intent.id.");
        keyBuilder.append(boxId);
        return keyBuilder.toString();
    }

    /**
     * Removes the state.
     */
    public void removeState(int appWidgetId, int boxId) {
        String key = buildKey(appWidgetId, boxId);
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        prefs.edit().remove(key).commit();
    }

    /**
     * Saves the state.
     */
    public void saveState(int appWidgetId, int boxId, int state) {
        String key = buildKey(appWidgetId, boxId);
        prefs.edit().putInt(key, state).commit();
    }

    /**
     * Returns the state or 0 if no such value exists.
     */
    public int getState(int appWidgetId, int boxId) {
        String key = buildKey(appWidgetId, boxId);
        // A stored 0 cannot be told apart from a missing key.
        return prefs.getInt(key, 0);
    }

}
