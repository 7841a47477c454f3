/*
 * Static helpers around the system notification manager for the quiet-notification feature. update
 * rebuilds or cancels the summary, clear cancels any id, and getPackageContext opens another app's
 * context. Callers pass the current count after each change, and a count of zero removes the
 * summary instead of building one.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import base.util.AppUtil;

import com.topcleaner.booster.R;

import java.util.ArrayList;

import lanbetra.toolbox.full.quietnotification_plugin.MainActivity;

/**
 * The summary notification (id 1000) of the captured notifications: their count and the apps that
 * posted the latest; a tap opens their list.
 */
public class WidgetUpdater {

    /**
     * Also used as the PendingIntent request code, so each update replaces the summary's tap
     * intent rather than adding another.
     */
    public static final int SUMMARY_ID = 1000;

    @SuppressWarnings("deprecation")
    public static void update(Context context, ArrayList<String> recentPkgs, int count) {
        // Zero means nothing is left, so the summary is cancelled and recentPkgs is never read.
        if (count == 0) {
            clear(context, SUMMARY_ID);
            return;
        }
        StringBuilder apps = new StringBuilder();
        for (String pkg : recentPkgs) {
            // Joins the labels with ", ": packages a and b give "label of a, label of b". An empty
            // list gives empty text.
            apps.append(apps.length() == 0 ? "" : ", ").append(AppUtil.getAppLabelByPackage(context, pkg));
        }
        Intent open = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification summary = new Notification.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getResources().getQuantityString(R.plurals.quiet_summary, count, count))
                .setContentText(apps)
                .setContentIntent(PendingIntent.getActivity(context, SUMMARY_ID, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // Posting under the same id replaces any summary already shown.
        manager(context).notify(SUMMARY_ID, summary);
    }

    public static void clear(Context context, int id) {
        manager(context).cancel(id);
    }

    /**
     * The posting app's context, so its notification layout and resources resolve; null when the
     * app is gone.
     */
    public static Context getPackageContext(Context context, String pkg) {
        try {
            return context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives null instead of throwing, so callers must
            // check the result.
            return null;
        }
    }

    private static android.app.NotificationManager manager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
