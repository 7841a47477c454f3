/*
 * Sends analytics events to Firebase Analytics and turns screen identifiers into short report
 * names. logEvent attaches a one-entry Bundle with "type" set to "click" and passes it to
 * logEventWithParams. That method writes a log line through Logger, then hands the event and
 * bundle to the FirebaseAnalytics instance for the given Context. createBundle builds single-pair
 * bundles for callers that supply their own parameter. screenNameFor is separate from the logging
 * path: it keeps no state and only translates a string.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import base.util.Logger;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventTracker {
    /**
     * The simple class name "EventTracker", used as the log tag in logEventWithParams.
     */
    public static final String TAG = EventTracker.class.getSimpleName();

    public static boolean DEBUG = false;

    /**
     * Every event logged this way carries the same parameter, type=click, so only the event name
     * tells the clicks apart.
     */
    public static void logEvent(Context ctx, String event) {
        logEventWithParams(ctx, event, createBundle("type", "click"));
    }

    /**
     * Builds a new Bundle that holds exactly one string entry; for example, createBundle("type",
     * "click") is what logEvent uses.
     */
    public static Bundle createBundle(String key, String param) {
        Bundle bundle = new Bundle();
        bundle.putString(key, param);
        return bundle;
    }

    /**
     * Writes "sendEvent " plus the event name before sending, so each tracked event also shows in
     * the local log. The FirebaseAnalytics instance is looked up on every call rather than stored.
     */
    public static void logEventWithParams(Context ctx, String event, Bundle bundle) {
        Logger.log(TAG, "sendEvent " + event);
        FirebaseAnalytics fa = FirebaseAnalytics.getInstance(ctx);
        fa.logEvent(event, bundle);
    }

    /**
     * Compares the input with fixed fully qualified class names, plus the literal "action_music",
     * and returns the short name of the first match. Any other input, including null, comes back
     * unchanged. Example: "com.filemanager.FileZipActivity" yields "filemanager_zip".
     */
    public static String screenNameFor(String screen) {
        // Each test calls equals on the constant rather than on the argument, so a null screen
        // never throws and simply falls through.
        if ("lanbetra.toolbox.full.clean.AClean".equals(screen)) {
            screen = "clean";
        } else if ("lanbetra.toolbox.full.boost.ABoost2".equals(screen)) {
            screen = "boost";
        } else if ("lanbetra.toolbox.full.toolbox.AToolbox2".equals(screen)) {
            screen = "toolbox";
        } else if ("lanbetra.toolbox.full.swipe.SwipeGuideActivity".equals(screen)) {
            screen = "swipe_guide";
        } else if ("lanbetra.toolbox.full.cooler.CpuCoolerActivity".equals(screen)) {
            screen = "cpucooler";
        } else if ("lanbetra.toolbox.full.scan.AInstall".equals(screen)) {
            screen = "install";
        } else if ("lanbetra.toolbox.full.uninstall.AUninstall".equals(screen)) {
            screen = "uninstall";
        } else if ("lanbetra.toolbox.full.backup.ABakRst".equals(screen)) {
            screen = "backup_restore";
        } else if ("lanbetra.toolbox.full.uninstall.ASlimUninstall".equals(screen)) {
            screen = "slim";
        } else if ("lanbetra.toolbox.full.app2sd.AApp2sd2".equals(screen)) {
            screen = "app2sd";
        } else if ("lanbetra.startupmanager.StartupManager".equals(screen)) {
            screen = "startup";
        } else if ("lanbetra.startupmanager.StartupAddActivity".equals(screen)) {
            screen = "startup_add";
        } else if ("com.filemanager.FileManagerActivity".equals(screen)) {
            screen = "filemanager";
        } else if ("com.filemanager.FileManagerActivity".equals(screen)) {
            screen = "filemanager";
        } else if ("com.filemanager.FileManagerActivity".equals(screen)) {
            screen = "filemanager";
        } else if ("lanbetra.toolbox.full.AShortcutClean".equals(screen)) {
            screen = "OneTapClean";
        } else if ("lanbetra.toolbox.full.AShortcutBoost".equals(screen)) {
            screen = "OneTapBoost";
        } else if ("com.filemanager.FileImageDirActivity".equals(screen)) {
            screen = "filemanager_images_dir";
        } else if ("com.filemanager.FileImagesActivity".equals(screen)) {
            screen = "filemanager_images";
        } else if ("com.filemanager.FileAudioDirActivity".equals(screen)) {
            screen = "filemanager_audios_dir";
        } else if ("com.filemanager.FileAudiosActivity".equals(screen)) {
            screen = "filemanager_audios";
        } else if ("com.filemanager.FileVideoActivity".equals(screen)) {
            screen = "filemanager_video";
        } else if ("com.filemanager.FileDocumentActivity".equals(screen)) {
            screen = "filemanager_document";
        } else if ("com.filemanager.FileDocumentTypeActivity".equals(screen)) {
            screen = "filemanager_document_type";
        } else if ("com.filemanager.FileApkActivity".equals(screen)) {
            screen = "filemanager_apks";
        } else if ("com.filemanager.FileZipActivity".equals(screen)) {
            screen = "filemanager_zip";
        } else if ("com.filemanager.FileRecentActivity".equals(screen)) {
            screen = "filemanager_recent";
        } else if ("lanbetra.toolbox.full.notifier.AConfig4Notifier".equals(screen)) {
            screen = "notifier_config";
        } else if ("com.android.settings.BatteryInfo".equals(screen)) {
            screen = "settings_batteryinfo";
        } else if ("action_music".equals(screen)) {
            screen = "action_music";
        } else if ("lanbetra.toolbox.full.prokey.MainActivity".equals(screen)) {
            screen = "plugin_prokey";
        } else if ("com.lanbetra.applock_plug_in.Splash".equals(screen)) {
            screen = "plugin_applock";
        } else if ("com.lanbetra.shortcuts_plug_in.MainActivity".equals(screen)) {
            screen = "plugin_shortcuts";
        } else if ("lanbetra.toolbox.full.plugin.timer.MainActivity".equals(screen)) {
            screen = "plugin_autotasks";
        } else if ("com.lanbetra.voicesetting_plug_in.MainActivity".equals(screen)) {
            screen = "plugin_voicesetting";
        } else if ("com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity".equals(screen)) {
            screen = "plugin_senorbox";
        } else if ("com.lanbetra.permissioncheck_plugn_in.MainActivity".equals(screen)) {
            screen = "plugin_permission";
        } else if ("com.lanbetra.checkadd_plug_in.MainActivity".equals(screen)) {
            screen = "plugin_checkad";
        } else if ("com.lanbetra.light_plug_in.MainActivity".equals(screen)) {
            screen = "plugin_light";
        } else if ("com.lanbetra.compass_plug_in.CompassActivity".equals(screen)) {
            screen = "plugin_compass";
        } else if ("com.lanbetra.barcodescan_plug_in.CaptureActivity".equals(screen)) {
            screen = "plugin_barcode";
        } else if ("com.lanbetra.gamebooster_plug_in.MainActivity".equals(screen)) {
            screen = "plugin_gamebooster";
        } else if ("com.lanbetra.quietnotification_plugin.MainActivity".equals(screen)) {
            screen = "plugin_quietnotification";
        } else if ("lanbetra.toolbox.full.plugin.APluginMore".equals(screen)) {
            screen = "addplugin";
        }
        // Returns either the mapped short name or the original argument.
        return screen;
    }
}
