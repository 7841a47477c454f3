/*
 * Broadcast receiver that reads the extras of a battery-changed intent and passes them to the
 * BatteryListener given to its constructor. When that listener is null, the values are read and
 * then dropped.
 */
package util.os.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {

    public static final String TAG = BatteryReceiver.class.getSimpleName();
    private final BatteryListener listener;

    public BatteryReceiver(BatteryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Missing extras fall back to level 0, scale 100 and unknown status; technology is
            // null when it is absent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            if (listener != null) {
                // Voltage is passed before temperature, matching the listener's parameter order.
                listener.onBatteryChanged(level, scale, voltage, temperature, status, technology);
            }
        }
    }
}
