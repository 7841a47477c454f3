/*
 * Keeps one app-wide instance that lists launcher-visible apps and splits them into muted and
 * unmuted lists. loadApps queries the PackageManager for MAIN/LAUNCHER activities, seeds the
 * database once on first run, reads the muted package names from NotificationDao, and sorts both
 * lists by label. addMutedPackage writes a single package to the database after filtering out
 * protected ones. getMutedApps and getUnmutedApps return the lists filled by the latest loadApps
 * call.
 */
package lanbetra.toolbox.full.quietnotification_plugin.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import lanbetra.toolbox.full.quietnotification_plugin.bean.MutedApp;
import lanbetra.toolbox.full.quietnotification_plugin.database.NotificationDao;
import lanbetra.toolbox.full.quietnotification_plugin.settings.NotificationPrefs;
import lanbetra.toolbox.full.quietnotification_plugin.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LauncherAppManager {
    private static LauncherAppManager instance;
    public static final Object LOCK = new Object();
    /**
     * Packages that addMutedPackage refuses to mute; the static block below fills this list once.
     */
    public static final List<String> EXCLUDED_PACKAGES = new ArrayList();
    Comparator<MutedApp> comparator;
    private Context context;
    private ArrayList<MutedApp> mutedApps;
    private ArrayList<MutedApp> unmutedApps;

    static {
        EXCLUDED_PACKAGES.add("com.topcleaner.booster");
        EXCLUDED_PACKAGES.add("com.android.phone");
        EXCLUDED_PACKAGES.add("com.android.alarmclock");
        EXCLUDED_PACKAGES.add("com.android.mms");
        EXCLUDED_PACKAGES.add("com.tencent.mm");
        EXCLUDED_PACKAGES.add("com.tencent.mobileqq");
        EXCLUDED_PACKAGES.add("com.google.android.talk");
        EXCLUDED_PACKAGES.add("com.android.email");
        EXCLUDED_PACKAGES.add("com.google.android.gms");
        EXCLUDED_PACKAGES.add("com.facebook.katana");
        EXCLUDED_PACKAGES.add("com.android.dialer");
        EXCLUDED_PACKAGES.add("com.whatsapp");
        EXCLUDED_PACKAGES.add("com.viber.voip");
        EXCLUDED_PACKAGES.add("com.instagram.android");
        EXCLUDED_PACKAGES.add("com.snapchat.android");
        EXCLUDED_PACKAGES.add("com.twitter.android");
        EXCLUDED_PACKAGES.add("com.google.android.apps.messaging");
        EXCLUDED_PACKAGES.add("jp.naver.line.android");
        EXCLUDED_PACKAGES.add("com.skype.raider");
    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance does not
     * hold on to an Activity.
     */
    private LauncherAppManager(Context context) {
        comparator = new AppLabelComparator(this);
        this.context = context.getApplicationContext();
        mutedApps = new ArrayList();
        unmutedApps = new ArrayList();
    }

    /**
     * The synchronized modifier and the inner block both lock LauncherAppManager.class. The first
     * caller's context builds the instance, and contexts passed by later callers are ignored.
     */
    public static synchronized LauncherAppManager getInstance(Context context) {
        LauncherAppManager launcherAppManager;
        synchronized (LauncherAppManager.class) {
            if (instance == null) {
                instance = new LauncherAppManager(context.getApplicationContext());
            }
            launcherAppManager = instance;
        }
        return launcherAppManager;
    }

    public void loadApps() {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        // Each launcher activity yields its own entry, so an app with two launcher activities
        // appears twice.
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        // On first run, seed the muted list from the installed launcher apps
        if (!NotificationPrefs.getInstance(context).getBoolean("is_muted_inited", false)) {
            NotificationDao.getInstance().addDefaultMutedApps(context, queryIntentActivities);
            NotificationPrefs.getInstance(context).putBoolean("is_muted_inited", true);
        }
        ArrayList<String> loadMutedPackages = NotificationDao.getInstance().loadMutedPackages();
        // If the muted list is null or empty, every app goes to unmutedApps.
        boolean hasMutedPackages = loadMutedPackages != null && loadMutedPackages.size() > 0;
        // Both lists are rebuilt in place on each call, so lists already returned by the getters
        // see the new contents because they are the same objects.
        mutedApps.clear();
        unmutedApps.clear();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            String packageName = resolveInfo.activityInfo.packageName;
            // This one package is left out of both lists.
            if (!packageName.equals("com.topcleaner.booster")) {
                String charSequence = resolveInfo.loadLabel(packageManager).toString();
                MutedApp mutedApp = new MutedApp();
                mutedApp.setAppName(charSequence);
                mutedApp.setPackageName(packageName);
                if (hasMutedPackages) {
                    if (loadMutedPackages.contains(packageName)) {
                        mutedApp.setMuted(true);
                        mutedApps.add(mutedApp);
                    } else {
                        unmutedApps.add(mutedApp);
                        mutedApp.setMuted(false);
                    }
                } else {
                    unmutedApps.add(mutedApp);
                    mutedApp.setMuted(false);
                }
            }
        }
        Collections.sort(mutedApps, comparator);
        Collections.sort(unmutedApps, comparator);
    }

    /**
     * Does nothing for an empty name, an excluded package, a clock-like package, or a package
     * AppUtils ignores. The stored entry has an empty app name and is written only to the
     * database; it shows up in mutedApps only after loadApps runs again.
     */
    public void addMutedPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName) && !EXCLUDED_PACKAGES.contains(packageName) && !isClockApp(packageName) && !AppUtils.isIgnoredPackage(context.getApplicationContext(), packageName)) {
            MutedApp mutedApp = new MutedApp();
            mutedApp.setMuted(true);
            mutedApp.setPackageName(packageName);
            mutedApp.setAppName("");
            NotificationDao.getInstance().insertMutedApp(mutedApp);
        }
    }

    public ArrayList<MutedApp> getMutedApps() {
        return mutedApps;
    }

    /**
     * Matches by substring: "com.android.deskclock" and "com.google.android.calendar" both return
     * true, and a null or empty name returns false.
     */
    public boolean isClockApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (packageName.indexOf("alarmclock") >= 0 || packageName.indexOf("deskclock") >= 0 || packageName.indexOf("calendar") >= 0) {
            return true;
        }
        return false;
    }

    public ArrayList<MutedApp> getUnmutedApps() {
        return unmutedApps;
    }
}
