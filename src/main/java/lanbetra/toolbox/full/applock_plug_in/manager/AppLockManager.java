/*
 * Keeps one process-wide manager that builds the launcher app list, split into user apps and
 * system apps, and an in-memory list of locked package names. init creates a RefreshHandler on the
 * main looper and starts a RefreshThread, which runs loadApps off the main thread. loadApps posts
 * message 1, and the handler then reloads lockedPackages from the DAO and calls onLoaded on each
 * listener on the main thread. Locked state is read from per-package SharedPreferences booleans on
 * the first load, which copies it into the DAO and sets is_has_db; later loads read the DAO
 * instead.
 */
package lanbetra.toolbox.full.applock_plug_in.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;
import lanbetra.toolbox.full.applock_plug_in.db.AppLockDao;
import lanbetra.toolbox.full.applock_plug_in.util.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppLockManager {
    private static final String TAG = AppLockManager.class.getSimpleName();

    private Context context;

    private List<AppLockItem> userApps;
    private List<AppLockItem> systemApps;

    /**
     * Shared by both app lists so that locked apps sort first and by label in each.
     */
    Comparator<AppLockItem> comparator = new AppItemComparator(this);

    private Handler handler;
    /**
     * Set by startRefresh and cleared by RefreshThread after loadApps returns, so startRefresh
     * will not start a second load while one is running.
     */
    boolean refreshing = false;

    private static AppLockManager sInstance;

    private boolean ready;

    private List<AppListListener<AppLockItem>> listeners;

    public AppLockDao dao;

    /**
     * Filled from the DAO in the constructor and replaced by RefreshHandler after each load; reads
     * and writes through the add, remove and check methods happen under LOCK.
     */
    List<String> lockedPackages;

    /**
     * A zero-length array used only as the monitor for lockedPackages.
     */
    public static final byte[] LOCK = new byte[0];

    /**
     * singleton
     */
    public synchronized static AppLockManager getInstance(Context context) {
        // Returns null only when no instance exists yet and the context is null; once the instance
        // is created, later contexts are ignored.
        if (sInstance == null) {
            if (context == null) {
                return null;
            }
            // The application context is stored, so the singleton does not keep an activity alive.
            sInstance = new AppLockManager(context.getApplicationContext());
        }
        return sInstance;
    }

    AppLockManager(Context context) {
        this.context = context;
        userApps = new ArrayList<AppLockItem>();
        systemApps = new ArrayList<AppLockItem>();
        dao = new AppLockDao(this.context);
        // Runs a provider query synchronously on the caller's thread.
        lockedPackages = dao.getAllPackages();
    }

    public void init(Context context) {
        // Must be called before a load finishes, because loadApps ends by sending a message
        // through this handler; each call replaces the handler.
        handler = new RefreshHandler(this, context.getMainLooper());
        startRefresh();
    }

    // type 1: app list loaded, type 2: app list changed
    void notifyListeners(int type) {
        // Types other than 1 and 2 are ignored, as is any call made while no listener is
        // registered.
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        if (1 == type) {
            for (AppListListener<AppLockItem> listener : listeners) {
                listener.onLoaded();
                AppLogger.debugWithTag(TAG, "add listener");
            }
        } else if (2 == type) {
            for (AppListListener<AppLockItem> listener : listeners) {
                listener.onChanged();
            }
        }
    }

    public static boolean isUserApp(ApplicationInfo aInfo) {
        // The mask is nonzero only when FLAG_SYSTEM is set, so a result of 0 marks a user app.
        return ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0);
    }

    private void startRefresh() {
        // A call made during a running load is dropped rather than queued.
        if (!refreshing) {
            refreshing = true;
            new RefreshThread(this).start();
        }
    }

    final void loadApps() {
        ready = false;
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only activities in the launcher category are listed, so a package with two launcher
        // activities yields two items.
        List<ResolveInfo> appList = pm.queryIntentActivities(main, 0);

        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pm));

        if (userApps != null) {
            userApps.clear();
            systemApps.clear();

            final SharedPreferences perAppPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // false means the first load: locked state comes from prefs keys of the form package +
            // "_locked" and is migrated into the DAO; true means the DAO is read, once, lazily.
            final boolean dbnotl = perAppPrefs.getBoolean("is_has_db", false);
            List<AppLockItem> listTmp = null;
            for (ResolveInfo info : appList) {
                String pkgName = info.activityInfo.packageName;

                // One hard-coded package is never listed.
                if (pkgName.equals("com.topcleaner.booster")) {
                    continue;
                }
                boolean locked = false;
                if (!dbnotl) {
                    locked = perAppPrefs.getBoolean(pkgName + "_locked", false);
                } else {
                    if (null == listTmp) {
                        listTmp = dao.getAll();
                    }
                    // An app counts as locked when the DAO holds a row for its package.
                    locked = findItem(listTmp, pkgName) == null ? false : true;
                }
                AppLockItem item = new AppLockItem();
                if (locked) {
                    item.setIcon(context.getResources().getDrawable(R.drawable.lt));
                } else {
                    item.setIcon(context.getResources().getDrawable(R.drawable.mo));
                }
                String className = info.activityInfo.name;
                String labelName = info.loadLabel(pm).toString();

                String dataUri = "package://" + pkgName;

                item.setDataUri(dataUri);
                item.setLabel(labelName);
                item.setClassName(className);
                item.setPackageName(pkgName);
                item.setLocked(locked);
                // 2: user app, 1: system app
                item.appType = isUserApp(info.activityInfo.applicationInfo) ? 2 : 1;

                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkgName, className));
                item.setIntent(intent);
                // Re-sorting after each add keeps each list in comparator order at every step of
                // the loop.
                if (item.appType == 2) {
                    userApps.add(item);
                    Collections.sort(userApps, comparator);
                } else {
                    systemApps.add(item);
                    Collections.sort(systemApps, comparator);
                }

                // Migration step: each app locked in prefs gets a DAO row stamped with the current
                // time; insert skips packages that already have a row.
                if (locked && !dbnotl) {
                    item.lockTime = System.currentTimeMillis();
                    dao.insert(item);
                }
            }
            // commit writes synchronously, so the next load on this thread sees the DAO path.
            if (!dbnotl)
                perAppPrefs.edit().putBoolean("is_has_db", true).commit();
        }

        // Message 1 is handled by RefreshHandler on the main looper, which reloads lockedPackages
        // and notifies listeners.
        handler.sendEmptyMessage(1);
        ready = true;
    }

    /**
     * Searches a copy of the list linearly; it returns null when the list is null or empty, or
     * when the name is empty.
     */
    private AppLockItem findItem(List<AppLockItem> list, String packageName) {
        if (list == null || list.size() == 0 || TextUtils.isEmpty(packageName)) {
            return null;
        }
        ArrayList<AppLockItem> items = new ArrayList<AppLockItem>(list);
        for (AppLockItem item : items) {
            if (item.packageName.equals(packageName)) {

                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, which loadApps clears and refills on the worker thread.
     */
    public List<AppLockItem> getUserApps() {
        return userApps;
    }

    public List<AppLockItem> getSystemApps() {
        return systemApps;
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public void addListener(AppListListener<AppLockItem> listener) {
        if (listeners == null) {
            listeners = new ArrayList<AppListListener<AppLockItem>>();
        }
        listeners.add(listener);
    }

    public void clearListeners() {
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }
        // After clearing, the next addListener creates a new list.
        listeners = null;
    }

    /**
     * 增加存在锁列表
     */
    public void addLockedPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (null == lockedPackages) {
            return;
        }
        synchronized (LOCK) {
            // No duplicate check; since List.remove drops only the first match, a package added
            // twice is still reported as locked after a single remove.
            lockedPackages.add(packageName);
            AppLogger.debugWithTag(TAG, "add: " + packageName);
        }
    }

    /**
     * 删除存在锁列表
     */
    public void removeLockedPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (null == lockedPackages) {
            return;
        }
        synchronized (LOCK) {
            lockedPackages.remove(packageName);
            AppLogger.debugWithTag(TAG, "remove: " + packageName);
        }
    }

    /**
     * 锁列表中是否存在
     */
    public boolean isLockedPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (null == lockedPackages) {
            return false;
        }
        synchronized (LOCK) {
            // Linear scan while holding LOCK, so it sees a consistent list against concurrent add
            // or remove.
            for (String pkg : lockedPackages) {
                if (packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}
