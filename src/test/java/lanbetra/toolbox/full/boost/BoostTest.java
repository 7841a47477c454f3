/*
 * Exercises the boost feature through its user paths. These are listing running apps, boosting the
 * checked ones, and the cooling timer that sends the entry point to the result page. They also
 * include the RAM reminder notification, the unlock window and its ads, the per-row dialog and the
 * home-screen shortcut. @Before resets the singletons these paths share (CoolerTimeUpManager,
 * WhitelistDbHelper, BoostManager, NotifierManager and ReminderScheduler), so whitelist entries,
 * timers and schedules do not carry between tests. It also installs the same two apps. open()
 * fixes the memory sizes after the scan, 30 MB for the game and 10 MB for the chat, and every
 * later total is derived from those.
 */
package lanbetra.toolbox.full.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;

import base.util.AppPrefs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.AShortcutBoost;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.reminder.ReminderScheduler;
import lanbetra.toolbox.full.reminder.SmartReminderService;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import util.os.hardware.MemoryStats;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runningApps() {
        TestScreen.resetSingletons(CoolerTimeUpManager.class, WhitelistDbHelper.class, BoostManager.class, NotifierManager.class, ReminderScheduler.class);
        TestScreen.installApps("com.example.game", "com.example.chat");
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the boost list from the home screen; the game takes 30 MB and the chat 10 MB. */
    private BoostFragment open() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        home.findViewById(R.id.boost_list_btn).performClick();
        Intent intent = next();
        // Skips intents started for other screens until the one for ABoost2.
        while (intent != null && !ABoost2.class.getName().equals(intent.getComponent().getClassName())) {
            intent = next();
        }
        ABoost2 screen = Robolectric.buildActivity(ABoost2.class, intent).setup().get();
        BoostFragment fragment = null;
        // The fragment may be added during setup or later on the looper, so each tick re-reads the
        // fragment list. The loop ends once a fragment exists and its scan is no longer busy, or
        // after 50 ticks of 100 ms.
        for (int i = 0; i < 50 && (fragment == null || fragment.isBusy()); i++) {
            TestScreen.run(100);
            // Keeps the last fragment in the manager's list; the cast expects every fragment on
            // this screen to be a BoostFragment.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                fragment = (BoostFragment) f;
            }
        }
        for (int i = 0; i < fragment.appAdapter.getCount(); i++) {
            BoostAppInfo app = fragment.appAdapter.getItemAt(i);
            // 30L << 20 is 31,457,280 bytes, 30 MB, and 10L << 20 is 10 MB, so with both rows
            // checked the total is 40 MB.
            app.memorySize = app.packageName.endsWith("game") ? 30L << 20 : 10L << 20;
        }
        // Recomputes the summary from the sizes just written; without this call the summary still
        // shows the scanned sizes.
        fragment.refreshState(false);
        return fragment;
    }

    private List<String> packages(BoostFragment fragment) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < fragment.appAdapter.getCount(); i++) {
            names.add(fragment.appAdapter.getItemAt(i).packageName);
        }
        return names;
    }

    private int row(BoostFragment fragment, String packageName) {
        return packages(fragment).indexOf(packageName);
    }

    @Test
    public void homeEntryListsTheRunningAppsAndUncheckingARowChangesTheTotal() {
        BoostFragment fragment = open();
        assertTrue(packages(fragment).contains("com.example.game"));
        assertTrue(packages(fragment).contains("com.example.chat"));
        assertTrue(fragment.summaryText.getText().toString().endsWith(Formatter.formatFileSize(context, 40L << 20)));

        // List positions count the header views, so the adapter row is shifted by the header count
        // before clicking.
        int game = row(fragment, "com.example.game") + fragment.listView.getHeaderViewsCount();
        fragment.listView.performItemClick(null, game, 0);
        // Unchecking the 30 MB game leaves only the 10 MB chat in the total.
        assertTrue(fragment.summaryText.getText().toString().endsWith(Formatter.formatFileSize(context, 10L << 20)));
    }

    private static void boost(BoostFragment fragment) {
        // findView is the fragment's own view lookup. The loop then ticks until the fragment stops
        // reporting busy, at most five seconds of looper time.
        fragment.findView(R.id.toolbar_button_ll).performClick();
        for (int i = 0; i < 50 && fragment.isBusy(); i++) {
            TestScreen.run(100);
        }
    }

    @Test
    public void boostStopsTheCheckedAppsAndShowsTheFreedMemoryThenTheResultUntilTheTimerIsUp() {
        BoostFragment fragment = open();
        int count = fragment.appAdapter.getCount();
        // The +1 skips a single list header; this click unchecks the chat row, so only the game is
        // boosted.
        fragment.listView.performItemClick(null, row(fragment, "com.example.chat") + 1, 0);
        boost(fragment);
        assertFalse(packages(fragment).contains("com.example.game"));
        assertTrue(packages(fragment).contains("com.example.chat"));
        // A stopped app is removed from the list, so exactly one row fewer remains.
        assertEquals(count - 1, fragment.appAdapter.getCount());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        Intent result = next();
        // Unlike the helper loops, this one does not stop on null, so it expects a ResultActivity
        // intent to be queued.
        while (!ResultActivity.class.getName().equals(result.getComponent().getClassName())) {
            result = next();
        }
        // The freed total is the game's 30 MB set in open(), not the scanned size.
        assertEquals(30L << 20, result.getLongExtra("key_result_total_size", 0));

    }

    @Test
    public void aJustEmptiedListShowsTheResultUntilAnUninstallResetsTheCooling() throws Exception {
        // With both rows checked, the boost stops both apps and leaves the list empty, which
        // starts the cooling timer.
        boost(open());
        // Drains every started intent, so the next one read is the one showResultOrBoost starts.
        while (next() != null) {
        }
        CoolerTimeUpManager.getInstance(context).showResultOrBoost();
        assertEquals(ResultActivity.class.getName(), next().getComponent().getClassName());
        // Robolectric hands manifest receivers only intents without data, so the test delivers it as the system does.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone"));
        // Takes the first receiver the package manager reports for the removed broadcast and calls
        // it directly, with the data URI intact.
        ResolveInfo receiver = context.getPackageManager().queryBroadcastReceivers(removed, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, removed);
        // One tick lets the receiver's posted work run before the timer is checked again.
        TestScreen.run(100);
        CoolerTimeUpManager.getInstance(context).showResultOrBoost();
        // After the uninstall the cooling no longer holds, so the entry point opens the boost
        // screen instead of the result.
        assertEquals(ABoost2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void ramAboveTheThresholdRaisesTheNotificationThatOpensTheBoostScreen() {
        AppPrefs.setRamNotifLevel(context, 50);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With a tenth of total memory available, used memory is 90 percent. That is above the 50
        // percent level set just before, and it is the "90%" in the expected title.
        memory.availMem = MemoryStats.getTotalMemory() / 10;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ((App) context).onCreate();
        // Takes the intent the scheduled alarm would deliver and starts the service with it, as
        // the alarm would.
        Intent reminder = TestScreen.alarmFor(SmartReminderService.class);
        Robolectric.buildService(SmartReminderService.class, reminder).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 2, and its content intent must open the boost
        // screen.
        Notification notification = shadowOf(notifications).getNotification(2);
        assertEquals(context.getString(R.string.g2, "90%"), shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ABoost2.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void unlockShowsTheWindowWithItsAdAndItsCloseButtonClosesIt() {
        // Unlocking is simulated by the user-present broadcast; 500 ms of looper time lets the
        // window and its ad load.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestScreen.run(500);
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // The unlock window is taken to be the view most recently added to the window manager.
        View window = windows.getViews().get(windows.getViews().size() - 1);
        assertTrue(TestScreen.texts(window.findViewById(R.id.unlock_ad_fl)).contains("YOUR_SCREEN_ONE_AD_UNIT_ID"));
        int shown = windows.getViews().size();
        window.findViewById(R.id.unlock_close_tv).performClick();
        // Closing removes exactly that one view.
        assertEquals(shown - 1, windows.getViews().size());
    }

    @Test
    public void withoutAdmobAdsTheUnlockWindowShowsAFacebookAdWhoseClickClosesIt() {
        // Forces ad requests to fail with no fill. It then resets the ad managers so new loaders
        // see the failure instead of ads loaded earlier.
        com.google.android.gms.ads.AdRequest.failWith(com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL);
        Class<?>[] admob = {lanbetra.luckad.ad.admob.ScreenOneAdManager.class, lanbetra.luckad.ad.admob.AdmobLeftoverAdLoader.class, lanbetra.luckad.ad.admob.AdmobExitAdLoader.class};
        TestScreen.resetSingletons(admob);
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            TestScreen.run(500);
            // Closes the first unlock window and unlocks again; the assertions below are on the
            // window from the second unlock.
            windows.getViews().get(windows.getViews().size() - 1).findViewById(R.id.unlock_close_tv).performClick();
            context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            TestScreen.run(500);
        } finally {
            com.google.android.gms.ads.AdRequest.failWith(-1);
            TestScreen.resetSingletons(admob);
        }
        int shown = windows.getViews().size();
        View ad = windows.getViews().get(shown - 1).findViewById(R.id.unlock_ad_fl);
        assertTrue(TestScreen.texts(ad).contains("YOUR_FB_NATIVE_PLACEMENT_ID"));
        // A click on the ad's button closes the whole window, leaving one view fewer.
        ad.findViewById(lanbetra.luckad.ResourceIds.adunit_button_tv).performClick();
        assertEquals(shown - 1, windows.getViews().size());
    }

    private static void choose(int item) {
        // Picks an item of the latest dialog's list by building that item's view from the adapter,
        // so the click listener gets a non-null view.
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, 0);
    }

    @Test
    public void rowDialogIgnoresOrBoostsOneApp() {
        BoostFragment fragment = open();
        int count = fragment.appAdapter.getCount();
        // getChildAt counts the header too, so +1 reaches the game's row; this needs all rows laid
        // out from the top of the list.
        fragment.listView.getChildAt(row(fragment, "com.example.game") + 1).findViewById(R.id.hw).performClick();
        // Item 0 adds the app to the whitelist, and a whitelisted app is dropped from the list.
        choose(0);
        TestScreen.run(200);
        assertTrue(WhitelistDbHelper.getInstance(context).getPackages().contains("com.example.game"));
        assertFalse(packages(fragment).contains("com.example.game"));

        fragment.listView.getChildAt(row(fragment, "com.example.chat") + 1).findViewById(R.id.hw).performClick();
        // Item 3 stops just this one app.
        choose(3);
        TestScreen.run(200);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // Two rows are gone: one for the whitelisted app and one for the stopped app.
        assertEquals(count - 2, fragment.appAdapter.getCount());
    }

    @Test
    public void shortcutBoostsInOneTapAndSkipsWithinAMinute() {
        BoostFragment fragment = open();
        // The title bar action asks whether to add a shortcut; confirming sends the launcher's
        // install broadcast, and the last such broadcast is kept.
        fragment.getActivity().findViewById(R.id.titlebar_action_ll).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                install = sent;
            }
        }
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(AShortcutBoost.class.getName(), shortcut.getComponent().getClassName());

        // The first shortcut launch stops both apps. The second comes within a minute and is
        // skipped, so it reports zero apps and zero bytes. Toasts are matched by prefix because
        // the freed size text follows.
        String[] expected = {"2 apps boosted, freed ", "0 apps boosted, freed 0"};
        for (String toast : expected) {
            AShortcutBoost boost = Robolectric.buildActivity(AShortcutBoost.class, shortcut).setup().get();
            // Each shortcut activity finishes itself when done; the wait is capped at 60 ticks of
            // 100 ms.
            for (int i = 0; i < 60 && !boost.isFinishing(); i++) {
                TestScreen.run(100);
            }
            assertTrue(boost.isFinishing());
            String shown = TestScreen.texts(ShadowToast.getLatestToast().getView());
            assertTrue(shown, shown.startsWith(toast));
        }
    }
}
