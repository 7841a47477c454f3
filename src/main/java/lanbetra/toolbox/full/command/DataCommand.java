/*
 * Scans every installed app's cache through PackageManager's size query and reports the result to
 * its listener, and clears caches through the same manager. run() sends one query per app to a
 * shared CacheStatsObserver, then waits on a latch sized to the app count. It then sends the
 * sorted items in a single update. After the wait, itemCount and totalSize go to notifyStart.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import base.util.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The system cache: asks the package manager for the cache size of every installed app and
 * reports the apps with a cache worth cleaning; its delete frees every app's cache.
 */
public class DataCommand extends BaseCommand {

    public static final String TAG = DataCommand.class.getSimpleName();

    /**
     * itemCount and totalSize are not assigned in this class. Whatever they hold when run() ends
     * is what notifyStart receives.
     */
    int itemCount;
    long totalSize;
    int packageCount;
    CountDownLatch latch;

    public DataCommand(Context context) {
        super(context);
    }

    @Override
    public void run() {
        try {
            PackageManager pm = getContext().getPackageManager();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            packageCount = apps.size();
            // The latch gets one count per package. It is made before any query is sent, so no
            // answer can arrive before it exists.
            latch = new CountDownLatch(packageCount);
            CacheStatsObserver observer = new CacheStatsObserver(this);
            for (ApplicationInfo app : apps) {
                // A cancel stops the queries and returns without updating the listener or calling
                // notifyStart.
                if (isCancelled()) {
                    return;
                }
                // The method is looked up by reflection. Any failure jumps to the catch below,
                // which logs it and skips the report.
                PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                        .invoke(pm, app.packageName, observer);
            }
            // Waits at most 30 seconds. After that, the report goes out with whatever the observer
            // holds.
            latch.await(30, TimeUnit.SECONDS);
            CommandEvent event = new CommandEvent(this, this);
            event.setData(observer.sortItems().getItems());
            if (getListener() != null) {
                getListener().onUpdate(event);
            }
            notifyStart(getContext(), itemCount, totalSize);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Asks the system to free all apps' caches.
     */
    @Override
    public void deleteFiles(List... params) {
        try {
            PackageManager pm = getContext().getPackageManager();
            // Asks for Long.MAX_VALUE bytes of free space, more than any device has, so the system
            // frees every cache it can. The null observer means no callback.
            PackageManager.class.getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(pm, Long.MAX_VALUE, null);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
