/*
 * Tests the CPU cooler. It covers the temperature shown and its unit switch, and the scan and
 * cooling of running apps. It also covers the timer during which the home entry goes straight to
 * the result page, and the background check that notifies of a busy app. Screens are reached as a
 * user would reach them, from the home button or from a notification's intent, and open() ticks
 * the looper until the result layout shows or the activity finishes. The background test makes
 * this process use the CPU and registers it as a running service of a fake app, so the check sees
 * that app as busy.
 */
package lanbetra.toolbox.full.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.util.Collections;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.TestScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Intent nextOf(Class<?> screen) {
        Intent intent = next();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = next();
        }
        return intent;
    }

    /**
     * Clicks the cooler button on the home screen and opens the cooler activity from the intent it
     * started.
     */
    private CpuCoolerActivity openFromHome() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        home.findViewById(R.id.cooler_btn).performClick();
        return open(nextOf(CpuCoolerActivity.class));
    }

    private static CpuCoolerActivity open(Intent intent) {
        CpuCoolerActivity cooler = Robolectric.buildActivity(CpuCoolerActivity.class, intent).setup().get();
        // Ends on either outcome: a scan with apps shows the result layout, and one with none
        // finishes the screen. The wait is at most 60 ticks of 500 ms.
        for (int i = 0; i < 60 && cooler.resultLayout.getVisibility() != View.VISIBLE && !cooler.isFinishing(); i++) {
            TestScreen.run(500);
        }
        return cooler;
    }

    /** Keeps every core of this process busy for a while, so that it uses most of the CPU. */
    private static void busy(final long millis) {
        // Starts one spinning thread per available core; each computes square roots until its
        // deadline, then ends on its own.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            new Thread() {
                @Override
                public void run() {
                    long end = System.currentTimeMillis() + millis;
                    while (System.currentTimeMillis() < end) {
                        Math.sqrt(end);
                    }
                }
            }.start();
        }
    }

    @Test
    public void temperatureShowsInCelsiusAndTheMenuSwitchesItToFahrenheitAndBack() {
        // Sends a battery update before the screen opens, so a reading is already present when it
        // starts.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 400));
        TestScreen.run(100);
        CpuCoolerActivity cooler = openFromHome();
        TextView temp = (TextView) cooler.findViewById(R.id.cooler_temp_tv);
        assertEquals("43°C", temp.getText().toString());
        // Each menu pick toggles the unit. 43°C is 43 × 9 / 5 + 32 = 109.4°F, shown as 109°F, and
        // a second pick returns to 43°C.
        for (String shown : new String[] {"109°F", "43°C"}) {
            cooler.findViewById(R.id.titlebar_action_ll).performClick();
            // Finds the "Show in" text in the popup and clicks its parent row.
            View item = TestScreen.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Show in");
            ((View) item.getParent()).performClick();
            assertEquals(shown, temp.getText().toString());
        }
    }

    @Test
    public void scanListsTheAppsAndCoolingStopsThemThenTheEntryShowsTheResultForFiveMinutes() {
        TestScreen.installApps("com.example.game");
        CpuCoolerActivity cooler = openFromHome();
        // Only the installed game is running, so one row is listed and the status bar shows the
        // count 1.
        assertEquals(1, cooler.usageAdapter.getCount());
        assertEquals(context.getString(R.string.cooler_result, 1), ((TextView) cooler.findViewById(R.id.statusbar_left_tv)).getText().toString());

        cooler.findViewById(R.id.cooler_cool_btn).performClick();
        // 500 ms of looper time lets the cooling stop the app and start the result page with type
        // 4.
        TestScreen.run(500);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(4, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));

        // Back on the home screen while the timer runs, the cooler button opens the result page
        // directly.
        Robolectric.buildActivity(AMain2.class).setup().get().findViewById(R.id.cooler_btn).performClick();
        assertEquals(4, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));
    }

    @Test
    public void withNothingToCoolTheResultPageSaysSo() {
        CpuCoolerActivity cooler = openFromHome();
        // With no apps installed the scan finds nothing, so the screen finishes and starts the
        // result page.
        assertTrue(cooler.isFinishing());
        assertEquals(4, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));
    }

    @Test
    public void backgroundCheckNotifiesOfABusyAppAndItsCardOpensTheAppInfoPage() {
        TestScreen.installApps("com.example.miner");
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        // The service is given this test process's pid, so the CPU used by busy() is read as the
        // miner's.
        service.pid = (int) ProcessHandle.current().pid();
        service.service = new ComponentName("com.example.miner", "com.example.miner.Work");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(service));
        Intent check = TestScreen.alarmFor(CpuCheckService.class);

        // The threads spin for 25 s, so the process stays busy while the check measures.
        busy(25000);
        // The intent service is created and its onHandleIntent is called on this thread, so the
        // check runs to the end before the next line.
        Robolectric.buildIntentService(CpuCheckService.class, check).create().get().onHandleIntent(check);
        TestScreen.run(100);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification has id 3, and its title names the busy package.
        Notification notification = shadowOf(notifications).getNotification(3);
        assertEquals(context.getString(R.string.cooler_hot, "com.example.miner"), shadowOf(notification).getContentTitle().toString());

        CpuCoolerActivity cooler = open(shadowOf(notification.contentIntent).getSavedIntent());
        // Opening the notification's intent shows two tip cards.
        assertEquals(2, cooler.tipAdapter.getCount());
        View card = cooler.tipAdapter.getView(0, null, null);
        // The first card's action opens the system app-details page for the miner package and
        // shows the R.string.cv toast.
        card.findViewById(R.id.cooler_tip_action_tv).performClick();
        Intent info = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals("package:com.example.miner", info.getDataString());
        assertEquals(context.getString(R.string.cv), TestScreen.texts(ShadowToast.getLatestToast().getView()).trim());
    }
}
