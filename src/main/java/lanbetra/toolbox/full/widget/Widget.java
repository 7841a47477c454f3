/*
 * Builds and refreshes the home-screen widget. onUpdate renders each widget id through buildViews,
 * which adds one RemoteViews child per widget item. It fills the battery item from the current
 * battery broadcast and gives each item either a broadcast to CommandReceiver or an activity
 * launch. Last it appends the tool stored for that widget in BoxDatabase. update() redraws every
 * placed instance without waiting for a system broadcast, and onDeleted clears the box row and
 * saved state of removed ids.
 */
package lanbetra.toolbox.full.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.os.BatteryManager;
import android.widget.RemoteViews;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.receiver.CommandReceiver;
import lanbetra.toolbox.full.widget.box.WidgetItem;
import lanbetra.toolbox.full.widget.box.storage.BoxDatabase;
import lanbetra.toolbox.full.widget.box.storage.BoxPreferences;

/**
 * The home-screen widget: the widget items, each opening its screen, and the tool chosen for its
 * box; the battery item and the action items go to CommandReceiver. The toolbar notification
 * shows the same items.
 */
public class Widget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int id : appWidgetIds) {
            appWidgetManager.updateAppWidget(id, buildViews(context, id));
        }
    }

    /**
     * A removed widget's chosen tool and its state go with it.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        BoxDatabase database = new BoxDatabase(context);
        for (int id : appWidgetIds) {
            database.deleteBox(id);
            // Slot 0 is the same box index that ToolBoxActivity2 writes, so nothing stored for the
            // widget stays behind.
            BoxPreferences.getInstance(context).removeState(id, 0);
        }
        database.close();
    }

    /**
     * A package came or went: every placed widget is drawn again.
     */
    public static void onPackageChanged(Context context, String packageName) {
        update(context);
    }

    public static void update(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // A fresh provider instance is enough because onUpdate keeps no state; the ids are all
        // placed instances of this provider.
        new Widget().onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, Widget.class)));
    }

    /**
     * The widget items, then the tool the chooser put in this widget's box, if any.
     */
    @SuppressWarnings("deprecation")
    public static RemoteViews buildViews(Context context, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), WidgetItem.getLayoutId(context));
        // A host may re-apply an update onto the views it shows, so the old items go first.
        views.removeAllViews(R.id.widget_items);
        // With a null receiver nothing is registered and the call only returns the last sticky
        // battery intent. That intent can be null, in which case the battery item keeps its own
        // title and icon.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int index = 0;
        for (WidgetItem item : WidgetItem.getWidgetItems(context)) {
            if (CommandReceiver.ACTION_BATTERY.equals(item.key) && battery != null) {
                // The raw level is scaled to a percentage: level 45 with scale 50 gives 90.
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                item.title = level + "%";
                item.icon = WidgetItem.createBatteryIcon(context, level, R.color.lh);
            }
            // A target starting with "action_" is itself the broadcast action, and the battery
            // item's action is its key; every other item opens its target activity.
            String command = item.target.startsWith("action_") ? item.target : CommandReceiver.ACTION_BATTERY.equals(item.key) ? item.key : null;
            PendingIntent click;
            if (command != null) {
                Intent intent = new Intent(context, CommandReceiver.class).setAction(command);
                // Each item gets its own request code, so items whose intents compare equal still
                // get separate PendingIntents and FLAG_UPDATE_CURRENT only updates this one.
                click = PendingIntent.getBroadcast(context, index++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // The new-task flag is needed because the launch comes from outside an activity.
                Intent intent = new Intent().setClassName(item.packageName, item.target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                click = PendingIntent.getActivity(context, index++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            addItem(context, views, item.title, toBitmap(context, item.icon, item.iconUrl), click);
        }
        BoxDatabase database = new BoxDatabase(context);
        Cursor box = database.queryByBoxId(appWidgetId);
        // Only the first row for this widget is used; with no row the widget shows only its items.
        if (box.moveToFirst()) {
            // Read as the class name of an activity in this app's package, which the box item
            // opens.
            String target = box.getString(box.getColumnIndex("_tool_state"));
            Intent intent = new Intent().setClassName(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The box's request code is the widget id plus 100, e.g. widget 7 uses 107, keeping it
            // apart from the item codes that count up from 0.
            PendingIntent click = PendingIntent.getActivity(context, 100 + appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            addItem(context, views, box.getString(box.getColumnIndex("_tool_name")), toBitmap(context, WidgetItem.createActionIcon(context, target), null), click);
        }
        box.close();
        database.close();
        return views;
    }

    @SuppressWarnings("deprecation")
    private static void addItem(Context context, RemoteViews views, String title, Bitmap icon, PendingIntent click) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.appwidget_item);
        // RemoteViews carry bitmaps, not drawables, which is why every icon passes through
        // toBitmap first.
        view.setImageViewBitmap(R.id.widget_icon, icon);
        view.setTextViewText(R.id.widget_title, title);
        view.setTextColor(R.id.widget_title, context.getResources().getColor(WidgetItem.getTextColorId(context)));
        view.setOnClickPendingIntent(R.id.widget_item, click);
        views.addView(R.id.widget_items, view);
    }

    /**
     * The icon, or the image its "drawable://" address names.
     */
    private static Bitmap toBitmap(Context context, Drawable icon, String iconUrl) {
        if (icon == null) {
            return BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(iconUrl.substring("drawable://".length())));
        }
        // The drawable is painted at its own intrinsic size into a fresh ARGB_8888 bitmap, and
        // setBounds makes it fill that bitmap exactly.
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
