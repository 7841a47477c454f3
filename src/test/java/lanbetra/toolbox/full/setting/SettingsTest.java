/*
 * Checks that each Settings value takes effect in the running app. Language and orientation
 * relaunch it, reminder intervals and thresholds reschedule or fire their alarms and
 * notifications, switches stop background jobs, and a toolbar notification shows, opens screens or
 * goes away. Each test writes the preference as the settings screen would, through default
 * SharedPreferences while an ASetting is alive. It then reads the effects through Robolectric
 * shadows of the alarm, notification, activity and process services.
 */
package lanbetra.toolbox.full.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.topcleaner.booster.R;

import java.util.Locale;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.ASplash;
import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.battery.BatteryActivity;
import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCheckService;
import lanbetra.toolbox.full.notifier.JunkNotifier;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.reminder.ReminderScheduler;
import lanbetra.toolbox.full.reminder.SmartReminderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts the app again with singletons bound to this test's application. */
    @Before
    public void start() {
        TestScreen.resetSingletons(NotifierManager.class, JunkNotifier.class, ReminderScheduler.class);
        ((App) context).onCreate();
    }

    /** Opens Settings and changes one of its values, as the preference does. */
    private ASetting change(int key, Object value) {
        // The screen is built before the value is written, so whatever listens while Settings is
        // open sees the change.
        ASetting settings = Robolectric.buildActivity(ASetting.class).setup().get();
        set(key, value);
        return settings;
    }

    private void set(int key, Object value) {
        if (value instanceof Boolean) {
            // commit writes synchronously, so the value is stored before the scheduler runs; every
            // key comes from a string resource.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(key), (Boolean) value).commit();
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(key), (String) value).commit();
        }
        // Runs queued main-thread work so listeners reacting to the change finish before the test
        // looks.
        TestScreen.run(100);
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The alarm that starts SmartReminderService for this reminder type, or null. */
    private ShadowAlarmManager.ScheduledAlarm reminder(String type) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            // An alarm counts only if its pending intent starts SmartReminderService and carries
            // the matching "reminder" extra; the first match is returned.
            if (SmartReminderService.class.getName().equals(saved.getComponent().getClassName()) && type.equals(saved.getStringExtra("reminder"))) {
                return alarm;
            }
        }
        return null;
    }

    /** The toolbar notification's content as it shows. */
    private View toolbar() {
        Notification notification = shadowOf(notifications).getNotification(NotifierManager.TOOLBAR_ID);
        // The RemoteViews are inflated into a throwaway FrameLayout so their texts can be read; a
        // missing toolbar notification gives null.
        return notification == null ? null : notification.contentView.apply(context, new FrameLayout(context));
    }

    @Test
    public void languageAndOrientationRelaunchTheAppAndTheKillBroadcastEndsIt() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        // A language change restarts at ASplash with CLEAR_TOP, switches the locale to simplified
        // Chinese, finishes the open screens and kills the process.
        ASetting settings = change(R.string.op, "zh");
        Intent relaunch = next();
        assertEquals(ASplash.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(Locale.SIMPLIFIED_CHINESE, context.getResources().getConfiguration().locale);
        // Resolving a string shows that the resources themselves now use the new locale.
        assertEquals("设置", context.getString(R.string.ff));
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // An orientation value of "0" relaunches the same way and is expected to leave the
        // configuration in landscape.
        change(R.string.oy, "0");
        assertEquals(ASplash.class.getName(), next().getComponent().getClassName());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, context.getResources().getConfiguration().orientation);
    }

    @Test
    public void junkReminderFollowsItsIntervalAndOpensTheCleanAndRamLevelReschedulesItsReminder() {
        // The junk reminder is scheduled at app start, and the value "0" removes it.
        assertNotNull(reminder(JunkNotifier.TYPE));
        change(R.string.pk, "0");
        assertNull(reminder(JunkNotifier.TYPE));
        set(R.string.pk, "2");
        ShadowAlarmManager.ScheduledAlarm junk = reminder(JunkNotifier.TYPE);
        // The value "2" is expected to repeat every three days.
        assertEquals(3 * AlarmManager.INTERVAL_DAY, junk.interval);

        // Runs the service with the exact intent the alarm would fire, which shows the junk
        // notification, id 4, opening the clean screen.
        Robolectric.buildService(SmartReminderService.class, shadowOf(junk.operation).getSavedIntent()).create().startCommand(0, 1);
        Notification notification = shadowOf(notifications).getNotification(4);
        assertEquals(context.getString(R.string.junk_notif_title), shadowOf(notification).getContentTitle().toString());
        assertEquals(AClean.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The next reminder counts from this showing.
        set(R.string.pk, "1");
        // With a one-day interval, a trigger more than half a day away shows that the schedule
        // restarted from the showing rather than from the original start.
        assertTrue(reminder(JunkNotifier.TYPE).triggerAtTime > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY / 2);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The RAM-level reminder, filed under BoostManager's tag, is cancelled by hand so the next
        // checks pass only if something schedules it again.
        alarms.cancel(reminder(BoostManager.logTag).operation);
        set(R.string.p3, "70");
        assertNotNull(reminder(BoostManager.logTag));
        // Restarting the junk reminder must leave the RAM reminder in place.
        ReminderScheduler.getInstance(context).startReminder(JunkNotifier.TYPE);
        assertNotNull(reminder(BoostManager.logTag));
    }

    @Test
    public void batteryLevelIsCheckedAtOnceAndItsReminderOpensTheBatterySaver() {
        // The sticky broadcast gives the current charge as 25 of a scale of 100, that is 25%,
        // which the app can read at once.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 100));
        TestScreen.run(100);
        // With the default threshold, no low-battery notification (id 5) is shown.
        assertNull(shadowOf(notifications).getNotification(5));

        // Raising the threshold to 30, above the 25% charge, makes the app check at once and show
        // the notification without a new battery broadcast.
        change(R.string.nz, "30");
        Notification notification = shadowOf(notifications).getNotification(5);
        assertEquals(context.getString(R.string.battery_notif_title, "25%"), shadowOf(notification).getContentTitle().toString());
        assertEquals(BatteryActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The toolbar notification shows the same level.
        assertTrue(TestScreen.texts(toolbar()).contains("25%"));
    }

    @Test
    public void cpuAndAutoBoostSwitchesStopTheirJobs() {
        // The CPU check alarm is set at start, and turning the switch off removes it.
        assertNotNull(TestScreen.alarmFor(CpuCheckService.class));
        change(R.string.og, false);
        assertNull(TestScreen.alarmFor(CpuCheckService.class));

        set(R.string.pm, false);
        // With the auto-boost switch off, a screen unlock must leave no receiver for that action
        // except KeepAliveReceiver.
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        TestScreen.run(500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_USER_PRESENT)
                        && !(wrapper.broadcastReceiver instanceof lanbetra.toolbox.full.applock_plug_in.receiver.KeepAliveReceiver)));
    }

    @Test
    public void toolbarItemsOpenTheirScreensAndTheSettingHidesIt() {
        View toolbar = toolbar();
        String texts = TestScreen.texts(toolbar);
        // By default the toolbar shows these four items and not R.string.e2.
        for (int label : new int[] {R.string.kv, R.string.cg, R.string.bt, R.string.e4}) {
            assertTrue(texts.contains(context.getString(label)));
        }
        assertFalse(texts.contains(context.getString(R.string.e2)));
        ((View) TestScreen.find(toolbar, context.getString(R.string.cg)).getParent()).performClick();
        // Clicking the parent of a label, which is the clickable cell, opens the matching screen.
        assertEquals(AClean.class.getName(), next().getComponent().getClassName());

        // The value "0" for this setting removes the toolbar notification entirely.
        change(R.string.ou, "0");
        assertNull(toolbar());
    }

    @Test
    public void ramBoostButtonStopsTheBackgroundAppsThroughTheCommandReceiver() {
        TestScreen.installApps("com.example.game");
        // The label's parent is the RAM boost cell of the toolbar.
        View ram = (View) TestScreen.find(toolbar(), context.getString(R.string.e4)).getParent();
        ram.performClick();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The boost runs in the background, so the test waits until its command-request-memory
        // broadcast has gone out. It then checks that the activity manager's shadow reports the
        // installed app as its background package.
        TestScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.topcleaner.booster_command_request_memory".equals(intent.getAction())));
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.topcleaner.booster_command_request_memory".equals(intent.getAction())));
    }
}
