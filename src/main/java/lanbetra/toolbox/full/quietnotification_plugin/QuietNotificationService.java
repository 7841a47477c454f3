/*
 * Listens to every posted status-bar notification. For a package found in NotificationDao's muted
 * list, NotificationExtractor turns the notification into a NotificationBean, the plugin's
 * NotificationManager takes the bean, and the original is cancelled by its key.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.database.NotificationDao;
import lanbetra.toolbox.full.quietnotification_plugin.extractor.NotificationExtractor;
import lanbetra.toolbox.full.quietnotification_plugin.manager.LauncherAppManager;
import lanbetra.toolbox.full.quietnotification_plugin.manager.NotificationManager;

/**
 * Captures the notifications of muted apps: each is stored in the quiet list and taken off the
 * status bar. Other apps' notifications are left alone.
 */
public class QuietNotificationService extends NotificationListenerService {

    /**
     * The muted list is seeded from the launcher apps on the first connection.
     */
    @Override
    public void onListenerConnected() {
        LauncherAppManager.getInstance(this).loadApps();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Read from the database for every notification, so a change made in MutedAppsActivity
        // applies to the next one posted. A null list means nothing is muted.
        ArrayList<String> muted = NotificationDao.getInstance().loadMutedPackages();
        if (muted == null || !muted.contains(sbn.getPackageName())) {
            return;
        }
        NotificationBean bean = new NotificationExtractor().extract(this, sbn);
        // The notification is cancelled only after a successful extraction. One that cannot be
        // turned into a bean stays in the status bar and is not stored.
        if (bean != null) {
            NotificationManager.getInstance(this).addNotification(bean);
            cancelNotification(sbn.getKey());
        }
    }
}
