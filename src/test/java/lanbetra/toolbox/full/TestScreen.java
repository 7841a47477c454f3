/*
 * Static helpers the Robolectric tests share to drive the paused main looper and inspect what the
 * app did. run and waitFor advance the looper in small steps while giving other threads real time
 * to work, and alarmFor reuses run while waiting for an alarm to appear. storageRoot redirects the
 * app's static storage paths to a temporary folder, and installApps and installLauncherApps
 * register fake packages in the shadow package manager. texts, find and logged read back the view
 * tree and the captured log.
 */
package lanbetra.toolbox.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.storage.StoragePaths;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Runs the app for a while and reads what its screens show and log.
 */
public final class TestScreen {

    /**
     * Only static helpers, so no instances.
     */
    private TestScreen() {
    }

    /**
     * Each round sleeps 10 ms of real time and advances the looper clock by 50 ms, so run(6000)
     * takes 120 rounds and about 1.2 s of real time; a millis from 1 to 50 still does one round,
     * and zero or less does none.
     */
    public static void run(long millis) {
        for (long done = 0; done < millis; done += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Points the app's storage at a fresh folder in the user's home, outside the checkout, so that
     * no folder of the checkout's own path matches a junk rule; the folder goes when the tests end.
     */
    public static String storageRoot() throws IOException {
        // createTempDirectory adds a random suffix to the "sdcard" prefix, so each call gets a new
        // folder.
        final File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        // The folder is removed at JVM exit rather than after each test, and every call registers
        // its own hook.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(root)));
        // These fields are static, so the new root applies to every later reader in the process;
        // this must run before the app reads them.
        StoragePaths.SDCARD_ROOT = root.getPath();
        // PREFIX is the root with a trailing slash, so a root "r" gives "r/".
        StoragePaths.PREFIX = StoragePaths.SDCARD_ROOT + "/";
        return StoragePaths.SDCARD_ROOT;
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion; children go first because File.delete does not remove a folder that still has
        // entries, and its result is ignored.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** Drops the process-wide instances of these classes, so they bind to this test's app. */
    public static void resetSingletons(Class<?>... singletons) {
        for (Class<?> singleton : singletons) {
            try {
                // Each class needs a field named exactly "instance"; set(null, null) only works
                // when that field is static, and a missing field fails the test with an
                // AssertionError.
                java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the app until condition holds, for up to ten seconds of the machine's time. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each round, so a condition already true returns at once;
        // each run(100) sleeps 20 ms and advances 100 ms of looper time, so the limit is 10 s of
        // looper time and about 2 s of sleep, after which it returns silently and the caller must
        // assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(100);
        }
    }

    /** The texts of the view and its children, one per line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Unlike Start.printTexts, empty and hidden texts are included, so an empty TextView still
        // adds a newline.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The first TextView under view whose text starts with text, or null. */
    public static TextView find(View view, String text) {
        // The match is by prefix, so "1" also matches a view reading "12"; the search is depth
        // first in child order and the first match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent of the alarm that starts service, waiting for it a while; null if none is set. */
    public static Intent alarmFor(Class<?> service) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Up to 20 checks with run(100) between them, about 2 s of looper time; the match is on
        // the component's class name only.
        for (int i = 0; i < 20; i++) {
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
                // Every scheduled alarm's intent is expected to name a component, since
                // getComponent is read without a null check.
                Intent saved = shadowOf(alarm.operation).getSavedIntent();
                if (service.getName().equals(saved.getComponent().getClassName())) {
                    return saved;
                }
            }
            run(100);
        }
        return null;
    }

    /** Installs user apps with these package names, and lets the app stop them. */
    public static void installApps(String... names) {
        for (String name : names) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = name;
            // Each package gets a fresh ApplicationInfo whose flags are zero, so none is marked as
            // a system app.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        // The permission is granted once, after all packages are installed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.KILL_BACKGROUND_PROCESSES);
    }

    /** Installs apps with a launcher activity each, labelled with the package name as styled text. */
    public static void installLauncherApps(String... names) {
        // The packages are installed first so the package manager knows them as installed apps,
        // not only as results of the launcher query.
        installApps(names);
        for (String name : names) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = name;
            // The activity name is the package plus ".Main", so a package "p" gets "p.Main".
            app.activityInfo.name = name + ".Main";
            app.activityInfo.applicationInfo = new ApplicationInfo();
            app.activityInfo.applicationInfo.packageName = name;
            app.nonLocalizedLabel = new android.text.SpannedString(name);
            // Every app is added under the same MAIN and LAUNCHER intent, so one launcher query
            // returns all of them.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        }
    }

    /** Whether a log line of tag contains text. */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The test is a substring of the message; a tag with no entries gives false.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
