package lanbetra.toolbox.full.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The home-screen widget. Placeholder so the package receiver links; the widget's own screen and
 * items belong to the widget work.
 */
public class Widget extends AppWidgetProvider {

    /**
     * A package came or went; the placeholder has no items to refresh yet.
     */
    public static void onPackageChanged(Context context, String packageName) {
    }
}
