/*
 * Drives the battery screen end to end under Robolectric. Each test starts from the home screen,
 * follows the started-activity intent into BatteryActivity, and ticks the main looper until
 * loading finishes. Before each test the BatteryTimeUpManager singleton is reset and the same two
 * apps are installed, so every test sees two running packages and no timer left by an earlier
 * test. The optimize tests click the toolbar button and tick the looper until the activity
 * finishes. They then check which package the ActivityManager shadow last sent to the background
 * and the result type passed to ResultActivity.
 */
package lanbetra.toolbox.full.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.AMain2;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.TestScreen;
import lanbetra.toolbox.full.boost.BatteryTimeUpManager;
import lanbetra.toolbox.full.boost.BoostAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void runningApps() {
        TestScreen.resetSingletons(BatteryTimeUpManager.class);
        TestScreen.installApps("com.example.game", "com.example.chat");
    }

    /**
     * Pulls started intents off the application's queue, skipping ones for other screens. It
     * returns the first intent aimed at the given class, or null once the queue is empty. Skipped
     * intents are consumed, so a later call cannot see them.
     */
    private Intent nextOf(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Clicks the home button instead of building BatteryActivity bare, so the intent the home
     * screen builds is the one used. The wait is capped at 50 ticks of 100 ms, five seconds of
     * looper time. If loading never ends, the activity is returned anyway and the assertions fail.
     */
    private BatteryActivity open() {
        Robolectric.buildActivity(AMain2.class).setup().get().findViewById(R.id.battery_btn).performClick();
        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class, nextOf(BatteryActivity.class)).setup().get();
        for (int i = 0; i < 50 && battery.loadingView.getVisibility() == View.VISIBLE; i++) {
            TestScreen.run(100);
        }
        return battery;
    }

    /**
     * Reads only group 0, since the screen lists all apps in one group.
     */
    private static List<String> packages(BatteryActivity battery) {
        List<String> names = new ArrayList<String>();
        for (BoostAppInfo app : battery.adapter.getGroupAt(0).getApps()) {
            names.add(app.packageName);
        }
        return names;
    }

    private static GridView grid(BatteryActivity battery) {
        // Builds the child view of group 0 afresh and takes the GridView inside it; each call
        // gives a new view bound to the same adapter data.
        return (GridView) battery.adapter.getChildView(0, 0, true, null, battery.listView).findViewById(R.id.he);
    }

    @Test
    public void entryListsTheAppsInOneGroupAndATapTogglesACell() {
        BatteryActivity battery = open();
        assertEquals(1, battery.adapter.getGroupCount());
        assertTrue(packages(battery).contains("com.example.game"));
        assertTrue(packages(battery).contains("com.example.chat"));
        View header = battery.adapter.getGroupView(0, true, null, battery.listView);
        assertEquals(context.getString(R.string.bp, 2), ((TextView) header.findViewById(R.id.hh)).getText().toString());

        GridView grid = grid(battery);
        // The apps start checked, so this tap on cell 0 unchecks it; both the model and the cell's
        // selected state must follow.
        grid.performItemClick(null, 0, 0);
        BoostAppInfo first = battery.adapter.getChildAt(0, 0);
        assertFalse(first.isChecked());
        assertFalse(grid.getAdapter().getView(0, null, grid).findViewById(R.id.gh).isSelected());
    }

    @Test
    public void optimizeStopsTheCheckedAppsOneByOneThenTheEntryShowsTheResultUntilTheTimerIsUp() {
        BatteryActivity battery = open();
        int chat = packages(battery).indexOf("com.example.chat");
        // Unchecking the chat cell leaves only the game checked, so only the game should be
        // stopped.
        grid(battery).performItemClick(null, chat, 0);
        battery.findViewById(R.id.toolbar_button_ll).performClick();
        // Stopping runs with pauses between apps, so the looper is ticked until the activity
        // finishes itself, at most 50 ticks.
        for (int i = 0; i < 50 && !battery.isFinishing(); i++) {
            TestScreen.run(100);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(3, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));
        // One app was checked, so one was stopped.
        assertEquals(1, battery.cleanedCount);

        // Reopening while the timer runs: the stopped game is no longer listed, leaving one cell.
        battery = open();
        assertEquals(1, battery.adapter.getGroupAt(0).getApps().size());
        grid(battery).performItemClick(null, 0, 0);
        battery.findViewById(R.id.toolbar_button_ll).performClick();
        for (int i = 0; i < 50 && !battery.isFinishing(); i++) {
            TestScreen.run(100);
        }
        // After the tap above, optimizing stops the chat app this time.
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // Drains the result started by the second optimize, so the next lookup finds only the one
        // the manager starts.
        nextOf(ResultActivity.class);
        // While the timer runs, the entry point starts the result page again with the same type 3
        // instead of the battery screen.
        BatteryTimeUpManager.getInstance(context).showResultOrBattery();
        assertEquals(3, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));
    }

    @Test
    public void theStopButtonInterruptsTheStopping() throws Exception {
        BatteryActivity battery = open();
        // Both apps are still checked here, so stopping would cover two apps unless it is
        // interrupted.
        battery.findViewById(R.id.toolbar_button_ll).performClick();
        assertEquals(View.VISIBLE, battery.findViewById(R.id.battery_anim_ll).getVisibility());
        // The first app is stopped while its animation waits for the main thread.
        Thread.sleep(300);
        // Pressing stop after the first app leaves the second one running, which is why
        // cleanedCount is 1 and not 2.
        battery.findViewById(R.id.battery_stop_btn).performClick();
        for (int i = 0; i < 50 && !battery.isFinishing(); i++) {
            TestScreen.run(100);
        }
        assertEquals(1, battery.cleanedCount);
        assertEquals(3, nextOf(ResultActivity.class).getIntExtra("key_result_type", 0));
    }
}
