/*
 * Sends a battery broadcast to the App and checks the value it keeps and its static context.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void keepsTheBatteryTemperatureFromBatteryBroadcasts() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        app.sendBroadcast(battery);
        TestScreen.run(100);
        // The temperature extra is in tenths of a degree: 312 becomes 31.2, and that value, not
        // the level 80, lands in batteryLevel.
        assertEquals(31.2f, app.batteryLevel, 0.001f);
        assertEquals(app.getApplicationContext(), App.getContext());
    }
}
