/*
 * Holds the in-memory list of captured notifications with the newest at index 0, mirrors it to
 * NotificationDao and pushes counts to WidgetUpdater. Each change edits the list under LOCK,
 * passes the matching write to the DAO and calls the registered listeners. Some paths also rebuild
 * recentPackages and refresh the widget. The list and recentPackages are static, so every caller
 * of the singleton shares them.
 */
package lanbetra.toolbox.full.quietnotification_plugin.manager;

import android.content.Context;
import android.text.TextUtils;

import base.util.Logger;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.database.NotificationDao;
import lanbetra.toolbox.full.quietnotification_plugin.extractor.WidgetUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class NotificationManager {
    private static NotificationManager instance;
    private static final byte[] LOCK = new byte[0];
    private static ArrayList<NotificationBean> notifications;
    /**
     * Public and static, so other code reads it directly; updateRecentPackages refills it in
     * place.
     */
    public static ArrayList<String> recentPackages;
    Comparator<NotificationBean> comparator;
    private Context context;
    private ArrayList<NotificationListener> listeners;

    /**
     * Loads the stored notifications, orders them with PostTimeComparator and derives
     * recentPackages before the instance is published.
     */
    private NotificationManager(Context context) {
        comparator = new PostTimeComparator(this);
        this.context = context.getApplicationContext();
        notifications = NotificationDao.getInstance().loadNotifications();
        Collections.sort(notifications, comparator);
        updateRecentPackages();
    }

    /**
     * Creation happens under LOCK, the same monitor that guards list edits, so the context of the
     * first caller is the one kept.
     */
    public static NotificationManager getInstance(Context context) {
        NotificationManager notificationManager;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new NotificationManager(context);
            }
            notificationManager = instance;
        }
        return notificationManager;
    }

    // Collects up to five distinct packages, newest first
    private void updateRecentPackages() {
        if (recentPackages == null) {
            recentPackages = new ArrayList();
        } else {
            recentPackages.clear();
        }
        Iterator it = notifications.iterator();
        while (it.hasNext()) {
            String pkg = ((NotificationBean) it.next()).getPkg();
            // Packages a, b, a, c give [a, b, c]. Once five names are collected, the loop keeps
            // scanning but adds nothing more.
            if (!recentPackages.contains(pkg) && recentPackages.size() < 5) {
                recentPackages.add(pkg);
            }
        }
    }

    private void notifyAdded(NotificationBean notificationBean) {
        if (listeners != null && listeners.size() > 0) {
            // Walks the listeners from last to first, so the most recently added listener is
            // called first.
            for (int size = listeners.size() - 1; size >= 0; size--) {
                Logger.debug("NotificationManager", "onNotificationAdd");
                listeners.get(size).onAdded(notificationBean);
            }
        }
    }

    private void notifyRemoved(NotificationBean notificationBean) {
        if (listeners != null && listeners.size() > 0) {
            for (int size = listeners.size() - 1; size >= 0; size--) {
                listeners.get(size).onRemoved(notificationBean);
            }
        }
    }

    /**
     * The database clear is posted first, then the list is emptied, listeners get onRemoved(null),
     * WidgetUpdater.clear receives 1000, and recentPackages is emptied.
     */
    public void clearAll() {
        NotificationDao.getInstance().postClearNotifications();
        synchronized (LOCK) {
            notifications.clear();
        }
        notifyRemoved(null);
        WidgetUpdater.clear(context, 1000);
        recentPackages.clear();
    }

    public void addNotification(NotificationBean notificationBean) {
        // Stays empty unless an entry is evicted, so the isEmpty check below skips the extra
        // delete.
        String evictedKey = "";
        synchronized (LOCK) {
            if (notifications == null) {
                notifications = new ArrayList();
            }
            if (notificationBean != null) {
                notifications.add(0, notificationBean);
                // Keep at most 100 entries; the oldest one is dropped
                if (notifications.size() > 100) {
                    // With 100 entries, adding one makes 101, so the entry at index 100 (the last
                    // one) is removed and its key is deleted from the database after the lock is
                    // released.
                    NotificationBean oldest = notifications.get(notifications.size() - 1);
                    evictedKey = oldest.getKey();
                    notifications.remove(oldest);
                }
                Logger.debug("NotificationManager", "time: " + notificationBean.getKey() + "--- addNotification" + System.currentTimeMillis());
            }
        }
        if (notificationBean != null) {
            NotificationDao.getInstance().postNotification(notificationBean);
            if (!TextUtils.isEmpty(evictedKey)) {
                NotificationDao.getInstance().postRemoveNotification(evictedKey);
            }
            notifyAdded(notificationBean);
            updateRecentPackages();
        }
        // Runs even when the argument is null, so the widget still gets the current packages and
        // count.
        WidgetUpdater.update(context, recentPackages, notifications.size());
    }

    public void addListener(NotificationListener notificationListener) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(notificationListener);
    }

    /**
     * Passes the package name to postRemoveNotificationByKey, then scans the list backward so that
     * removing index i never shifts entries not yet visited.
     */
    public void removeByPackage(String packageName) {
        NotificationDao.getInstance().postRemoveNotificationByKey(packageName);
        synchronized (LOCK) {
            int size = notifications.size() - 1;
            while (size >= 0) {
                if (notifications.get(size).getPkg().equals(packageName)) {
                    notifications.remove(size);
                }
                size--;
            }
        }
        // Listeners receive null rather than each removed entry.
        notifyRemoved(null);
        updateRecentPackages();
        WidgetUpdater.update(context.getApplicationContext(), recentPackages, notifications.size());
    }

    /**
     * Returns the shared list itself rather than a copy, so later edits show through it.
     */
    public ArrayList<NotificationBean> getNotifications() {
        ArrayList arrayList;
        synchronized (LOCK) {
            arrayList = notifications;
        }
        return arrayList;
    }

    /**
     * Only posts the database delete; the in-memory list and the listeners are left unchanged.
     */
    public void cancelNotification(NotificationBean notificationBean) {
        NotificationDao.getInstance().postRemoveNotification(notificationBean.getKey());
    }

    public void removeListener(NotificationListener notificationListener) {
        if (listeners != null && listeners.size() > 0) {
            listeners.remove(notificationListener);
        }
    }

    /**
     * Uses the same backward scan as removeByPackage but matches on the notification key;
     * recentPackages and the widget are not recomputed here.
     */
    public void removeByKey(String key) {
        NotificationDao.getInstance().postRemoveNotification(key);
        synchronized (LOCK) {
            int size = notifications.size() - 1;
            while (size >= 0) {
                if (notifications.get(size).getKey().equals(key)) {
                    notifications.remove(size);
                }
                size--;
            }
        }
        notifyRemoved(null);
    }

    /**
     * Removes by equals without touching the database or the listeners, then rebuilds
     * recentPackages.
     */
    public void removeNotification(NotificationBean notificationBean) {
        synchronized (LOCK) {
            if (notifications != null) {
                notifications.remove(notificationBean);
            }
        }
        updateRecentPackages();
    }

    /**
     * A linear scan under LOCK that returns true on the first matching key.
     */
    public boolean hasNotification(String key) {
        synchronized (LOCK) {
            Iterator it = notifications.iterator();
            while (it.hasNext()) {
                if (((NotificationBean) it.next()).getKey().equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }
}
