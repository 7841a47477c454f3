/*
 * Shows the settings from the settings XML and hands every shared-preference change to
 * SettingChangeListener. That listener calls back into this activity to exit the app, reschedule
 * the RAM reminder or recheck the battery. The listener is registered in onCreate and unregistered
 * in onDestroy, so changes made while the screen is gone do not reach it.
 */
package lanbetra.toolbox.full.setting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import base.util.ui.activity.ActivityMarker;
import base.util.ui.titlebar.BaseTitlebarPreferenceActivity;

import com.topcleaner.booster.R;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.reminder.ReminderScheduler;

import util.os.hardware.BatteryReceiver;

/**
 * The settings screen; SettingChangeListener applies each change.
 */
public class ASetting extends BaseTitlebarPreferenceActivity {

    /**
     * Set before the screen itself writes the language key, so that write does not relaunch.
     */
    boolean skipLanguageChange;

    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly, and the same
     * instance is needed to unregister.
     */
    private final SettingChangeListener changeListener = new SettingChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        addPreferencesFromResource(R.xml.settings);
        // The preference screen's shared preferences exist only after addPreferencesFromResource,
        // so registration comes after it.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no change reaches a dying screen.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(changeListener);
        super.onDestroy();
    }

    /**
     * Closes every screen, then ends the app's process through the kill broadcast.
     */
    void exitApp() {
        // Open screens react to the marker first; the kill then runs on this thread.
        EventBus.getDefault().post(new ActivityMarker());
        new KillAppRunnable(this).run();
    }

    void updateRamNotifier() {
        // Reschedules the RAM reminder under the same tag that SmartReminderService checks for.
        ReminderScheduler.getInstance(this).checkReminder(BoostManager.logTag);
    }

    /**
     * Checks the current battery charge against the new level at once.
     */
    void updateBatteryNotifier() {
        // Registering a null receiver only returns the last sticky battery broadcast, so no
        // receiver is left behind; the result can be null.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // Runs the battery receiver's logic on the current charge rather than waiting for the
            // next change.
            new BatteryReceiver((App) getApplication()).onReceive(this, battery);
        }
    }
}
