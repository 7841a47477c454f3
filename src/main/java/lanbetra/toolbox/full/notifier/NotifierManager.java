/*
 * Posts and removes the app's own status-bar notifications through one process-wide instance that
 * holds the application context. refresh follows the toolbar setting: it either cancels the
 * ongoing toolbar notification or posts it again, using the widget's view tree built with an
 * invalid widget id as its content. The public showNotification and notifyHighCpuApp wrap their
 * target in an Intent and pass it to the private builder. That builder makes a notification that
 * cancels itself on tap, and its body and its single action button fire the same PendingIntent.
 */
package lanbetra.toolbox.full.notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import base.util.AppPrefs;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.widget.Widget;

/**
 * Posts the app's notifications.
 */
public class NotifierManager {

    /**
     * Id of the ongoing toolbar notification, which refresh both posts and cancels. Another
     * notification posted under 1 would replace the toolbar.
     */
    public static final int TOOLBAR_ID = 1;

    private static NotifierManager instance;

    private final Context context;

    private NotifierManager(Context context) {
        // Keeps only the application context, so the singleton never holds on to the activity or
        // service that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so two threads making their first call at once cannot create two instances.
     * The context passed on any later call is ignored.
     */
    public static synchronized NotifierManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifierManager(context);
        }
        return instance;
    }

    /**
     * A quick action ("action_gallery", ...) the toolbar shows besides its fixed items; each is
     * off until turned on.
     */
    public boolean isEnabled(String action) {
        // An action key that was never written reads as false.
        return AppPrefs.getBoolean(context, action, false);
    }

    /**
     * Shows the ongoing toolbar notification with the widget's items while the toolbar setting is
     * on, or removes it.
     */
    @SuppressWarnings("deprecation")
    public void refresh() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!AppPrefs.isToolbarEnabled(context)) {
            manager.cancel(TOOLBAR_ID);
            return;
        }
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContent(Widget.buildViews(context, AppWidgetManager.INVALID_APPWIDGET_ID))
                .setOngoing(true)
                .build();
        // Posting again under TOOLBAR_ID replaces the shown toolbar in place, so every refresh
        // redraws one toolbar instead of adding a second.
        manager.notify(TOOLBAR_ID, notification);
    }

    /**
     * Shows notification id; a tap on it or on its button opens target.
     */
    public void showNotification(int id, String title, String content, String button, Class<?> target) {
        showNotification(id, title, content, button, new Intent(context, target));
    }

    /**
     * An app keeps the CPU busy: the notification opens the cooler on that app.
     */
    public void notifyHighCpuApp(Context context, String label) {
        Intent intent = new Intent(context, CpuCoolerActivity.class).putExtra(CpuCoolerActivity.EXTRA_HOT_APP, true);
        // Uses the fixed id 3, so a later hot-app notification replaces the earlier one and,
        // through FLAG_UPDATE_CURRENT, its intent. Only the latest app stays on offer.
        showNotification(3, context.getString(R.string.cooler_hot, label), context.getString(R.string.cooler_hot_text),
                context.getString(R.string.d8), intent);
    }

    @SuppressWarnings("deprecation")
    private void showNotification(int id, String title, String content, String button, Intent intent) {
        // Needed because the application context, not an activity, starts the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code. With FLAG_UPDATE_CURRENT, a later
        // notification under the same id updates the extras of the existing PendingIntent instead
        // of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .addAction(0, button, pendingIntent)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
