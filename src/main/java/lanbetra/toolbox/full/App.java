/*
 * Sets up the process once at start. It installs the crash handler, chained to the previous
 * default handler, and registers for battery broadcasts. It checks reminders, applies the saved
 * auto-boost setting and starts the CPU and junk notifiers when their settings ask for them. Each
 * battery broadcast reaches onBatteryChanged, which stores the temperature, shows the low-charge
 * notification on a downward crossing of the set level, and refreshes the notifier when the whole
 * percent changes. setAutoBoost keeps at most one unlock receiver on the application object, so
 * repeated calls with the same flag do nothing.
 */
package lanbetra.toolbox.full;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import base.android.app.BaseApplication;
import base.util.AppPrefs;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.battery.BatteryActivity;

import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.boost.UnlockBoostWindow;
import lanbetra.toolbox.full.cooler.CpuCoolerHelper;
import lanbetra.toolbox.full.crash.CrashHandler;
import lanbetra.toolbox.full.notifier.JunkNotifier;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.reminder.ReminderScheduler;

import util.os.hardware.BatteryListener;
import util.os.hardware.BatteryReceiver;

/**
 * The application: installs the crash handler and keeps the battery temperature, the CPU
 * temperature's fallback, from the battery broadcasts.
 */
public class App extends BaseApplication implements BatteryListener {

    /**
     * The sensor file the CPU temperature was last read from.
     */
    public String tempPath;

    /**
     * The battery temperature in degrees Celsius.
     */
    public float batteryLevel;

    /**
     * When true, the next battery broadcast shows the reminder whenever the charge is under the
     * limit, whatever the previous reading was. That broadcast then clears the flag.
     */
    public boolean batterySettingChanged;

    /**
     * The battery charge in percent at the last broadcast; -1 before the first.
     */
    private int batteryPercent = -1;

    private BroadcastReceiver unlockReceiver;

    /**
     * With auto boost on, each unlock of the screen shows the unlock-boost window.
     */
    public static void setAutoBoost(Context context, boolean enabled) {
        // Works on the application object whatever context is passed, so the receiver outlives any
        // activity that toggled it.
        App app = (App) context.getApplicationContext();
        if (enabled && app.unlockReceiver == null) {
            app.unlockReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    new UnlockBoostWindow(context).show();
                }
            };
            app.registerReceiver(app.unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        } else if (!enabled && app.unlockReceiver != null) {
            app.unregisterReceiver(app.unlockReceiver);
            app.unlockReceiver = null;
        }
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()).install();
        registerReceiver(new BatteryReceiver(this), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ReminderScheduler.getInstance(this).checkReminder(BoostManager.logTag);
        setAutoBoost(this, UnlockBoostWindow.isEnabled(this));
        if (AppPrefs.isCpuNotifEnabled(this)) {
            CpuCoolerHelper.getInstance().startScan();
        }
        if (AppPrefs.getJunkNotifLevel(this) != 0) {
            JunkNotifier.getInstance(this).schedule();
        }
        NotifierManager.getInstance(this).refresh();
    }

    @Override
    public void onBatteryChanged(int level, int scale, int voltage, int temperature, int status, String technology) {
        // The broadcast temperature is in tenths of a degree, so 312 becomes 31.2.
        batteryLevel = temperature / 10f;
        // Integer percent, rounded down: level 57 of scale 200 gives 28.
        int percent = level * 100 / scale;
        // The battery reminder shows when the charge falls below the setting's level, and once
        // more after the setting changes.
        int limit = AppPrefs.getBatteryNotifLevel(this);
        // With a limit of 20, going from 21 to 19 notifies, while staying at 19 or dropping to 18
        // does not. The first broadcast after start notifies at once if the charge is already
        // under 20.
        if (percent < limit && (batterySettingChanged || batteryPercent == -1 || batteryPercent >= limit)) {
            NotifierManager.getInstance(this).showNotification(5, getString(R.string.battery_notif_title, percent + "%"),
                    getString(R.string.battery_notif_text), getString(R.string.battery_optimize), BatteryActivity.class);
        }
        batterySettingChanged = false;
        // Refreshes only on a change of whole percent, not on every broadcast, since broadcasts
        // also come for temperature and voltage changes.
        if (percent != batteryPercent) {
            batteryPercent = percent;
            NotifierManager.getInstance(this).refresh();
        }
    }
}
