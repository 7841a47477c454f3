/*
 * Tests the home screen reached the way a user reaches it: openHome runs the splash for about a
 * second, follows its intent into the splash ad screen, taps skip and builds AMain2 from the
 * resulting intent. Available memory comes from the shadowed ActivityManager via
 * setAvailableMemory, so the percentages and freed amounts checked below are exact. Other tests
 * start AAbout2 and PictureScrollView directly.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import base.android.app.AWebView;
import base.util.AppPrefs;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.setting.ASetting;
import lanbetra.toolbox.full.splashscreenad.SplashScreenAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.os.hardware.MemoryStats;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the memory info the shadowed ActivityManager reports, with only availMem set; each
     * call overrides the last.
     */
    private void setAvailableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private AMain2 openHome() {
        ASplash splash = Robolectric.buildActivity(ASplash.class).setup().get();
        // 1100 ms lets the splash finish and start the ad screen, which the next line builds from
        // that intent.
        TestScreen.run(1100);
        assertTrue(splash.isFinishing());
        Activity ad = Robolectric.buildActivity(SplashScreenAdActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.splash_skip_fl).performClick();
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(AMain2.class.getName(), next.getComponent().getClassName());
        AMain2 home = Robolectric.buildActivity(AMain2.class, next).setup().get();
        TestScreen.run(1000);
        return home;
    }

    @Test
    public void startShowsMemoryAndStorageOnHome() {
        long total = MemoryStats.getTotalMemory();
        // A quarter of total memory free means three quarters in use, shown as 75%.
        setAvailableMemory(total / 4);
        AMain2 home = openHome();
        assertEquals(View.GONE, home.findViewById(R.id.loading_pb).getVisibility());
        TextView storage = (TextView) home.findViewById(R.id.storage_tv);
        assertTrue(storage.getText().toString().startsWith("Storage: "));
        assertTrue(TestScreen.texts(home.findViewById(R.id.ram_pl)).contains("75%"));
    }

    @Test
    public void boostButtonKillsAppsAndShowsFreedMemory() throws Exception {
        TestScreen.installApps("com.example.busy");
        // 100 MiB free before the boost and 150 MiB after gives the 50 MiB (52428800 bytes) that
        // is shown, saved as freed_memory and checked below.
        setAvailableMemory(100L << 20);
        AMain2 home = openHome();

        home.findViewById(R.id.boost_btn).performClick();
        setAvailableMemory(150L << 20);
        TestScreen.run(4500);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The installed busy package is the one killed as a background process.
        assertEquals("com.example.busy", shadowOf(am).getBackgroundPackage());
        String freed = context.getString(R.string.freed, Formatter.formatFileSize(context, 50L << 20));
        assertEquals(freed, ((TextView) home.findViewById(R.id.freed_tv)).getText().toString());
        assertEquals(50L << 20, AppPrefs.getLong(context, "freed_memory", 0));
        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Any memory request broadcast among all sent intents counts.
            sent |= "com.topcleaner.booster_command_request_memory".equals(intent.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void menuOpensAboutAndSettingsAndLogsTheClick() {
        AMain2 home = openHome();
        View menuButton = home.findViewById(R.id.titlebar_action_ll);
        menuButton.performClick();
        // The popup's label is found by its text; its parent row carries the click listener.
        View about = TestScreen.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "About");
        ((View) about.getParent()).performClick();
        assertEquals(AAbout2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestScreen.logged("FirebaseAnalytics", "V1_Home_About"));

        menuButton.performClick();
        View settings = TestScreen.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Settings");
        ((View) settings.getParent()).performClick();
        assertEquals(ASetting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cleanButtonOpensTheCleanScreen() {
        AMain2 home = openHome();
        home.findViewById(R.id.clean_btn).performClick();
        assertEquals(lanbetra.toolbox.full.clean.AClean.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutPrivacyLinkOpensTheWebScreenAndBackCloses() {
        AAbout2 about = Robolectric.buildActivity(AAbout2.class).setup().get();
        about.findViewById(R.id.privacy_tv).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(AWebView.class.getName(), web.getComponent().getClassName());
        // The web screen receives its address from the string R.string.n8 and its title from
        // privacy_policy.
        assertEquals(context.getString(R.string.n8), web.getStringExtra("url"));
        assertEquals(context.getString(R.string.privacy_policy), web.getStringExtra("title"));

        about.findViewById(R.id.titlebar_back_iv).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void pictureScrollKeepsTheStripBetweenItsEdges() {
        PictureScrollView view = new PictureScrollView(context);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measured at 200 by 100 and set to progress 150, the right mask must end exactly at 100.
        view.setProgress(150);
        assertEquals(100, view.rightMask.right, 0);
    }
}
