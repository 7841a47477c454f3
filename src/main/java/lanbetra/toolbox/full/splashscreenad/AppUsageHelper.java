/*
 * Static helpers that read recent usage events, find the package currently in the foreground, list
 * the home-screen launchers, check usage access and start SplashScreenAdService with an app-lock
 * command. getForegroundPackage uses queryUsageEvents on API 21 and above and the running-task
 * list below that. hasUsageAccess reports true for the older path without a check, and for the
 * newer path only when usage stats are available and granted. Apart from protectedPackages, a
 * fixed list of package names filled once at class initialization, no state is kept between calls.
 * Lookups that find nothing return an empty string or an empty list rather than null.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import base.util.UsageStatsUtil;

import lanbetra.toolbox.full.App;

import java.util.ArrayList;
import java.util.List;

public class AppUsageHelper {

    /**
     * A public, static and mutable ArrayList of exact package names, filled by the static block at
     * the end of the class. Membership checks on an ArrayList scan linearly, and a second add of
     * the same name would be kept as a separate entry.
     */
    public static final List<String> protectedPackages = new ArrayList();

    /**
     * Returns the usage events of the last 24 hours (86400000 ms = 24 × 60 × 60 × 1000), ending
     * now. It always uses the application context from App, not a caller's context.
     */
    public static UsageEvents queryUsageEvents() {
        return ((UsageStatsManager) App.getContext().getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(System.currentTimeMillis() - 86400000L, System.currentTimeMillis());
    }

    /**
     * Sends SplashScreenAdService an intent whose command extra is start_applock. Any exception
     * from startService is swallowed, so the caller gets no sign of failure, for example when the
     * platform refuses to start a service while the app is in the background.
     */
    public static void startAppLockService(Context context) {
        try {
            Intent intent = new Intent(context, SplashScreenAdService.class);
            intent.putExtra("command", "start_applock");
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Below API 21 it returns true without checking anything, since the foreground lookup there
     * uses running tasks instead of usage stats. From 21 on, the usage-access settings screen must
     * be available and usage stats must be granted. Because && short-circuits, hasUsageStats is
     * not called when the first check fails.
     */
    public static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < 21 || (UsageStatsUtil.isUsageAccessSettingsAvailable(context) && UsageStatsUtil.hasUsageStats(context))) {
            return true;
        }
        return false;
    }

    /**
     * Resolves every activity that handles MAIN with the HOME category and collects their package
     * names in resolver order. MATCH_DEFAULT_ONLY keeps only activities that also declare the
     * DEFAULT category. A package with two home activities appears twice, and no match gives an
     * empty list, never null.
     */
    public static List<String> getHomeLauncherPackages(Context context) {
        List<String> pkgs = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            pkgs.add(info.activityInfo.packageName);
        }
        return pkgs;
    }

    /**
     * Returns the foreground package name, or an empty string when nothing is found on either
     * path.
     */
    public static String getForegroundPackage(Context context) {
        String currentPackage = "";
        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21, getRunningTasks(1) asks for only the top task, and that task's top
            // activity gives the package. A null or empty list falls through to the empty string
            // at the end.
            List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                return ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity.getPackageName();
            }
        } else {
            // the last package moved to the foreground within the past day
            UsageEvents.Event event = new UsageEvents.Event();
            UsageEvents usageEvents = queryUsageEvents();
            // Every event in the window is visited, so the latest foreground event wins. For
            // example, with A to foreground, then B to foreground, then A to background, the loop
            // ends with B.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                // Type 1 is UsageEvents.Event.MOVE_TO_FOREGROUND; background and other events
                // leave currentPackage unchanged.
                if (event.getEventType() == 1) {
                    currentPackage = event.getPackageName();
                }
            }
            // With no foreground event in the last day, currentPackage stays empty and the empty
            // string below is returned.
            if (!TextUtils.isEmpty(currentPackage)) {
                return currentPackage;
            }
        }
        return "";
    }

    static {
        // Runs once when the class is initialized. Java runs static initializers in source order,
        // so the field initializer above has already created the list before these 199 adds.
        // Entries are matched as exact strings, so each related package, variant or plugin needs
        // its own line.
        protectedPackages.add("com.topcleaner.booster");
        protectedPackages.add("com.google.android.googlequicksearchbox");
        protectedPackages.add("com.google.android.katniss");
        protectedPackages.add("com.android.chrome");
        protectedPackages.add("com.google.android.apps.photos");
        protectedPackages.add("com.google.android.apps.docs");
        protectedPackages.add("com.google.android.calendar");
        protectedPackages.add("com.google.android.apps.plus");
        protectedPackages.add("com.google.android.inputmethod.japanese");
        protectedPackages.add("com.google.android.apps.translate");
        protectedPackages.add("com.google.android.play.games");
        protectedPackages.add("com.google.earth");
        protectedPackages.add("com.google.android.music");
        protectedPackages.add("com.google.android.keep");
        protectedPackages.add("com.google.android.launcher");
        protectedPackages.add("com.google.android.apps.docs.editors.docs");
        protectedPackages.add("com.google.android.street");
        protectedPackages.add("com.google.android.apps.docs.editors.sheets");
        protectedPackages.add("com.google.android.tts");
        protectedPackages.add("com.google.android.apps.genie.geniewidget");
        protectedPackages.add("com.google.android.apps.books");
        protectedPackages.add("com.google.android.gm");
        protectedPackages.add("com.google.android.apps.authenticator2");
        protectedPackages.add("com.google.android.inputmethod.latin");
        protectedPackages.add("com.google.android.apps.docs.editors.slides");
        protectedPackages.add("com.google.android.marvin.talkback");
        protectedPackages.add("com.google.android.youtube");
        protectedPackages.add("com.google.android.apps.tachyon");
        protectedPackages.add("com.google.android.apps.magazines");
        protectedPackages.add("com.google.android.inputmethod.pinyin");
        protectedPackages.add("com.google.android.apps.fireball");
        protectedPackages.add("com.google.android.apps.fitness");
        protectedPackages.add("com.google.android.apps.pdfviewer");
        protectedPackages.add("com.google.android.apps.paidtasks");
        protectedPackages.add("com.google.android.webview");
        protectedPackages.add("com.google.android.apps.cultural");
        protectedPackages.add("com.google.android.talk");
        protectedPackages.add("com.google.android.apps.m4b");
        protectedPackages.add("com.google.android.apps.giant");
        protectedPackages.add("com.google.android.apps.cloudprint");
        protectedPackages.add("com.google.android.apps.enterprise.cpanel");
        protectedPackages.add("com.google.android.apps.unveil");
        protectedPackages.add("com.google.android.contacts");
        protectedPackages.add("com.google.android.apps.travel.onthego");
        protectedPackages.add("com.google.android.apps.wallpaper");
        protectedPackages.add("com.google.android.apps.enterprise.dmagent");
        protectedPackages.add("com.google.android.calculator");
        protectedPackages.add("com.google.android.inputmethod.korean");
        protectedPackages.add("com.google.android.apps.helprtc");
        protectedPackages.add("com.google.android.deskclock");
        protectedPackages.add("com.niksoftware.snapseed");
        protectedPackages.add("com.google.android.apps.adm");
        protectedPackages.add("com.google.android.spotlightstories");
        protectedPackages.add("com.google.android.apps.classroom");
        protectedPackages.add("com.google.android.apps.inbox");
        protectedPackages.add("com.google.android.apps.vega");
        protectedPackages.add("com.google.android.apps.messaging");
        protectedPackages.add("com.google.android.apps.inputmethod.zhuyin");
        protectedPackages.add("com.google.android.apps.ads.publisher");
        protectedPackages.add("com.google.chromeremotedesktop");
        protectedPackages.add("com.google.android.apps.walletnfcrel");
        protectedPackages.add("com.google.android.dialer");
        protectedPackages.add("com.google.samples.apps.cardboarddemo");
        protectedPackages.add("com.google.android.ims");
        protectedPackages.add("com.google.android.apps.inputmethod.cantonese");
        protectedPackages.add("com.google.samples.apps.iosched");
        protectedPackages.add("com.google.android.apps.inputmethod.hindi");
        protectedPackages.add("com.google.android.apps.playconsole");
        protectedPackages.add("com.google.android.apps.hangoutsdialer");
        protectedPackages.add("com.google.android.projection.gearhead");
        protectedPackages.add("com.google.android.apps.youtube.kids");
        protectedPackages.add("com.google.enterprise.topaz.mobile.android");
        protectedPackages.add("com.google.vr.cyclops");
        // The beta, dev and canary builds of the browser have distinct package names, so each one
        // is listed separately.
        protectedPackages.add("com.chrome.beta");
        protectedPackages.add("com.google.android.wearable.app");
        protectedPackages.add("com.google.android.apps.emergencyassist");
        protectedPackages.add("com.chrome.canary");
        protectedPackages.add("com.google.android.apps.androidify");
        protectedPackages.add("com.chrome.dev");
        protectedPackages.add("com.google.android.apps.nexuslauncher");
        protectedPackages.add("com.google.android.apps.youtube.creator");
        protectedPackages.add("com.google.android.apps.village.boond");
        protectedPackages.add("com.google.android.apps.adwords");
        protectedPackages.add("com.google.android.apps.blogger");
        protectedPackages.add("com.google.android.apps.cloudconsole");
        protectedPackages.add("com.google.vr.expeditions");
        protectedPackages.add("com.google.android.apps.meetings");
        protectedPackages.add("com.google.android.tv.remote");
        protectedPackages.add("com.google.android.apps.ads.express");
        protectedPackages.add("com.google.android.apps.accessibility.voiceaccess");
        protectedPackages.add("com.google.android.apps.mediashell");
        protectedPackages.add("com.google.vr.museums");
        protectedPackages.add("com.google.android.vr.home");
        protectedPackages.add("com.google.vr.cardboard.apps.designlab");
        protectedPackages.add("com.google.android.apps.work.clouddpc");
        protectedPackages.add("com.google.android.apps.jam");
        protectedPackages.add("com.google.android.apps.accessibility.auditor");
        protectedPackages.add("com.google.android.apps.cultural.culturewear");
        protectedPackages.add("com.googlecode.eyesfree.brailleback");
        protectedPackages.add("com.google.android.youtube.googletv");
        protectedPackages.add("com.google.vr.audiofactory");
        protectedPackages.add("com.google.glass.companion");
        protectedPackages.add("com.google.android.apps.location.beacon.beacontools");
        protectedPackages.add("com.google.android.apps.geo.briim.gnobu");
        protectedPackages.add("com.google.vr.jump.preview");
        protectedPackages.add("com.google.android.apps.interactiveevents");
        protectedPackages.add("com.google.android.apps.audition");
        protectedPackages.add("com.google.vr.unity.ddelements");
        protectedPackages.add("com.google.android.apps.youtube.vr");
        protectedPackages.add("com.google.toontastic");
        protectedPackages.add("com.google.android.vr.inputmethod");
        protectedPackages.add("com.google.android.marvin.intersectionexplorer");
        protectedPackages.add("com.google.android.leanbacklauncher");
        protectedPackages.add("com.google.android.youtube.tv");
        protectedPackages.add("com.google.android.tv");
        protectedPackages.add("com.google.android.backdrop");
        protectedPackages.add("com.google.tango.discovery");
        protectedPackages.add("com.google.android.apps.edu.nfcprogrammer");
        protectedPackages.add("com.google.tango");
        protectedPackages.add("com.google.tango.measure");
        protectedPackages.add("com.google.android.tv.remote.service");
        protectedPackages.add("com.facebook.katana");
        protectedPackages.add("com.facebook.orca");
        protectedPackages.add("com.facebook.lite");
        protectedPackages.add("com.facebook.mlite");
        protectedPackages.add("com.facebook.pages.app");
        protectedPackages.add("com.facebook.Mentions");
        protectedPackages.add("com.facebook.moments");
        protectedPackages.add("com.facebook.adsmanager");
        protectedPackages.add("com.facebook.work");
        protectedPackages.add("com.facebook.workchat");
        protectedPackages.add("com.facebook.soundclips");
        protectedPackages.add("me.msqrd.android");
        protectedPackages.add("com.facebook.f8");
        protectedPackages.add("com.facebook.strobe");
        protectedPackages.add("com.facebook.selfied");
        protectedPackages.add("com.facebook.Origami");
        protectedPackages.add("com.facebook.arstudio.player");
        protectedPackages.add("com.facebook.shout");
        protectedPackages.add("com.twitter.android");
        protectedPackages.add("com.instagram.android");
        protectedPackages.add("tv.periscope.android");
        protectedPackages.add("com.twitter.twittertv.androidtv");
        protectedPackages.add("com.instagram.layout");
        protectedPackages.add("com.instagram.boomerang");
        protectedPackages.add("com.whatsapp");
        protectedPackages.add("com.whatsapp.wallpaper");
        protectedPackages.add("com.kakao.talk");
        protectedPackages.add("com.kakao.cheez");
        protectedPackages.add("com.kakao.story");
        protectedPackages.add("com.astroframe.seoulbus");
        protectedPackages.add("com.kakao.playball");
        protectedPackages.add("com.kakao.home");
        protectedPackages.add("net.orizinal.subway");
        protectedPackages.add("net.daum.realestate");
        protectedPackages.add("com.kakao.yellowid");
        protectedPackages.add("com.kakao.group");
        protectedPackages.add("com.daumkakao.android.brunchapp");
        protectedPackages.add("com.kakao.kakaoplace");
        protectedPackages.add("com.kakao.channel");
        protectedPackages.add("io.agit");
        protectedPackages.add("com.daumkakao.traveline");
        protectedPackages.add("com.daumkakao.plain");
        protectedPackages.add("com.kakao.page.partner");
        protectedPackages.add("com.skype.raider");
        protectedPackages.add("com.skype.insiders");
        protectedPackages.add("com.tencent.mm");
        protectedPackages.add("com.viber.voip");
        protectedPackages.add("com.imo.android.imoim");
        protectedPackages.add("jp.naver.line.android");
        protectedPackages.add("com.microsoft.office.excel");
        protectedPackages.add("com.microsoft.office.word");
        protectedPackages.add("com.microsoft.office.outlook");
        protectedPackages.add("com.microsoft.office.powerpoint");
        protectedPackages.add("com.microsoft.skydrive");
        protectedPackages.add("com.microsoft.office.officelens");
        protectedPackages.add("com.microsoft.office.onenote");
        protectedPackages.add("com.microsoft.translator");
        protectedPackages.add("com.microsoft.xboxone.smartglass");
        protectedPackages.add("com.azure.authenticator");
        // From here on, every entry contains the lanbetra name used in this code's own packages,
        // starting with lanbetra.toolbox.full itself.
        protectedPackages.add("lanbetra.toolbox.full");
        protectedPackages.add("lanbetra.memorybooster.lite");
        protectedPackages.add("lanbetra.toolbox.full.prokey");
        protectedPackages.add("lanbetra.toolbox.full.plugin.timer");
        protectedPackages.add("lanbetra.memorybooster.full");
        protectedPackages.add("lanbetra.batterybooster");
        protectedPackages.add("com.lanbetra.gamebooster_plug_in");
        protectedPackages.add("com.lanbetra.quietnotification_plugin");
        protectedPackages.add("com.lanbetra.checkadd_plug_in");
        protectedPackages.add("com.lanbetra.shortcuts_plug_in");
        protectedPackages.add("com.lanbetra.applock_plug_in");
        protectedPackages.add("lanbetra.batterybooster.full");
        protectedPackages.add("com.lanbetra.voicesetting_plug_in");
        protectedPackages.add("com.lanbetra.permissioncheck_plugn_in");
        protectedPackages.add("com.lanbetra.compass_plug_in");
        protectedPackages.add("com.lanbetra.senorbox_plug_in");
        protectedPackages.add("com.lanbetra.barcodescan_plug_in");
        protectedPackages.add("com.lanbetra.light_plug_in");
        // The last entry. The list keeps insertion order, so iteration sees the entries in the
        // order they are added here.
        protectedPackages.add("lanbetra.memorybooster.full.tab");
    }
}
