/*
 * Reacts to broadcasts for the app-lock feature. A pro-result broadcast stores a flag. Boot or
 * screen unlock restarts the lock through SplashScreenAdService when the start_applock preference
 * is on. The on and off broadcasts set the shared appLockActive flag and call updateLockState.
 * updateLockState adds or removes every package in LockedAppList.packageNames in the
 * AppLockManager dao, but only when this app's own package counts as locked.
 */
package lanbetra.toolbox.full.applock_plug_in.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import base.util.AppPrefs;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.g.LockedAppList;
import lanbetra.toolbox.full.splashscreenad.SplashScreenAdService;

public class KeepAliveReceiver extends BroadcastReceiver {

    /**
     * Static and process-wide, so any class in the process sees it; it starts false and changes
     * only when an on or off broadcast arrives.
     */
    public static boolean appLockActive = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences file named after the package, the same one updateLockState reads and writes.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String action = intent.getAction();
        // The pro result is handled first and returns early, so it never reaches the lock branches
        // below.
        if (action.equals("com.pro.provider.result")) {
            AppPrefs.putBoolean(context, "isPro", true);
            return;
        }
        if (action.equals("android.intent.action.BOOT_COMPLETED")
                || action.equals("android.intent.action.USER_PRESENT")) {
            // A missing key counts as true, so the lock starts on first boot before any setting
            // has been saved.
            if (prefs.getBoolean("start_applock", true)) {
                Intent i = new Intent();
                i.setClass(context, SplashScreenAdService.class);
                i.putExtra("command", "start_applock");
                context.startService(i);
            }
        } else if (action.equals("action_applock_broadcast_on")) {
            KeepAliveReceiver.appLockActive = true;
            // The on broadcast passes false, which removes the listed packages from the dao; the
            // off broadcast passes true, which inserts them.
            updateLockState(context, false);
        } else if (action.equals("action_applock_broadcast_off")) {
            KeepAliveReceiver.appLockActive = false;
            updateLockState(context, true);
        }
    }

    /**
     * When state is true, inserts a new AppLockItem for each listed package, with appType 1 and
     * the current time. When false, deletes each package by name and writes its "<package>_locked"
     * preference as false. Nothing happens unless this app's own package is locked in the manager
     * or flagged by its own "_locked" preference.
     */
    public static void updateLockState(Context context, boolean state) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), android.content.Context.MODE_PRIVATE);
        AppLockManager appLockManager = AppLockManager.getInstance(context.getApplicationContext());
        boolean lockSelf = appLockManager.isLockedPackage(context.getPackageName());
        // The preference is consulted only when the manager reports the package as not locked, so
        // either source alone is enough to count as locked.
        lockSelf = lockSelf == true ? lockSelf : prefs.getBoolean(context.getPackageName() + "_locked", false);
        if (lockSelf) {
            int size = LockedAppList.packageNames.length;
            for (int i = 0; i < size; i++) {
                if (state) {
                    AppLockItem appLockItem = new AppLockItem();
                    appLockItem.appType = 1;
                    appLockItem.lockTime = System.currentTimeMillis();
                    appLockItem.packageName = LockedAppList.packageNames[i];
                    appLockManager.dao.insert(appLockItem);
                } else {
                    appLockManager.dao.deleteByPackage(LockedAppList.packageNames[i]);
                    // commit writes synchronously, once per package in the loop.
                    prefs.edit().putBoolean(LockedAppList.packageNames[i] + "_locked", false).commit();
                }
            }
        }
    }

}
