package lanbetra.toolbox.full.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

/**
 * The home-screen widget. Placeholder so the package receiver links; the widget's own screen and
 * items belong to the widget work.
 */
public class Widget extends AppWidgetProvider {

    /**
     * A package came or went: the placed widgets are updated.
     */
    public static void onPackageChanged(Context context, String packageName) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, Widget.class));
        if (ids.length > 0) {
            new Widget().onUpdate(context, manager, ids);
        }
    }
}
