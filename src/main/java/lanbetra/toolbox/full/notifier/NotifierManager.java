package lanbetra.toolbox.full.notifier;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.widget.RemoteViews;

import base.util.AppPrefs;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.receiver.CommandReceiver;
import lanbetra.toolbox.full.widget.box.WidgetItem;

/**
 * Posts the app's notifications.
 */
public class NotifierManager {

    public static final int TOOLBAR_ID = 1;

    private static NotifierManager instance;

    private final Context context;

    private NotifierManager(Context context) {
        this.context = context.getApplicationContext();
    }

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
        return AppPrefs.getBoolean(context, action, false);
    }

    /**
     * Shows the ongoing toolbar notification with the widget's items while the toolbar setting is
     * on, or removes it. Each item opens its screen; an action item goes to CommandReceiver.
     */
    @SuppressWarnings("deprecation")
    public void refresh() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!AppPrefs.isToolbarEnabled(context)) {
            manager.cancel(TOOLBAR_ID);
            return;
        }
        RemoteViews toolbar = new RemoteViews(context.getPackageName(), WidgetItem.getLayoutId(context));
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int index = 0;
        for (WidgetItem item : WidgetItem.getWidgetItems(context)) {
            if ("battery_level".equals(item.key) && battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                item.title = level + "%";
                item.icon = WidgetItem.createBatteryIcon(context, level, R.color.lh);
            }
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.appwidget_item);
            view.setImageViewBitmap(R.id.widget_icon, toBitmap(item));
            view.setTextViewText(R.id.widget_title, item.title);
            view.setTextColor(R.id.widget_title, context.getResources().getColor(WidgetItem.getTextColorId(context)));
            PendingIntent click;
            if (item.target.startsWith("action_")) {
                Intent intent = new Intent(context, CommandReceiver.class).setAction(item.target);
                click = PendingIntent.getBroadcast(context, index++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                Intent intent = new Intent().setClassName(item.packageName, item.target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                click = PendingIntent.getActivity(context, index++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            view.setOnClickPendingIntent(R.id.widget_item, click);
            toolbar.addView(R.id.widget_items, view);
        }
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContent(toolbar)
                .setOngoing(true)
                .build();
        manager.notify(TOOLBAR_ID, notification);
    }

    /**
     * The item's icon, or the image its "drawable://" address names.
     */
    private Bitmap toBitmap(WidgetItem item) {
        if (item.icon == null) {
            return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(item.iconUrl.substring("drawable://".length())));
        }
        Bitmap bitmap = Bitmap.createBitmap(item.icon.getIntrinsicWidth(), item.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        item.icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        item.icon.draw(new Canvas(bitmap));
        return bitmap;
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
        showNotification(3, context.getString(R.string.cooler_hot, label), context.getString(R.string.cooler_hot_text),
                context.getString(R.string.d8), intent);
    }

    @SuppressWarnings("deprecation")
    private void showNotification(int id, String title, String content, String button, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
