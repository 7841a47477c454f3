/*
 * Applies settings changes as they are saved. The changed key is compared with string resources in
 * turn, and the first match updates its feature and, for most keys, logs an analytics event.
 * Language and restart changes relaunch the launch activity with CLEAR_TOP and then call exitApp;
 * the notifier keys refresh, reschedule or cancel their notifiers; the CPU and auto-boost keys
 * start or stop their helpers. Unmatched keys are ignored. No branch reads the passed
 * SharedPreferences; new values come from AppPrefs, the preference objects or the helpers.
 */
package lanbetra.toolbox.full.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;

import app.analytics.EventTracker;

import base.util.AppPrefs;
import base.util.ConfigUtil;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.boost.UnlockBoostWindow;
import lanbetra.toolbox.full.cooler.CpuCoolerHelper;
import lanbetra.toolbox.full.notifier.JunkNotifier;
import lanbetra.toolbox.full.notifier.NotifierManager;

class SettingChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final ASetting settings;

    SettingChangeListener(ASetting settings) {
        this.settings = settings;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String sKey) {
        if (sKey.equals(this.settings.getString(R.string.op))) {
            // A one-shot guard: it is cleared here, so exactly the next language change is skipped
            // and later ones are handled.
            if (this.settings.skipLanguageChange) {
                this.settings.skipLanguageChange = false;
                return;
            }
            // The new language is read first and applied to the settings context only after the
            // relaunch intent is sent, just before exitApp.
            String lang = AppPrefs.getLanguage(this.settings.getApplicationContext());
            // Relaunch the app's launch activity, clearing the screens above it. If
            // the package has no launch intent, the result is null and only the exit happens.
            Intent intent = this.settings.getPackageManager().getLaunchIntentForPackage(this.settings.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.settings.startActivity(intent);
            }
            ConfigUtil.applyLanguage(this.settings.getContext(), lang);
            this.settings.exitApp();
            ListPreference langPerf = (ListPreference) this.settings.findPreference(this.settings.getString(R.string.op));
            if (langPerf != null) {
            }
        } else if (sKey.equals(this.settings.getString(R.string.ou))) {
            // Lets NotifierManager pick up the new interval, then shows the chosen item's label,
            // not its stored value, as the summary.
            NotifierManager.getInstance(this.settings.getContext()).refresh();
            ListPreference refresh = (ListPreference) this.settings.findPreference(this.settings.getString(R.string.ou));
            refresh.setSummary(refresh.getEntry());
        } else if (sKey.equals(this.settings.getString(R.string.oy))) {
            // Pushes the stored restart setting through ConfigUtil under the same key, then runs
            // the same relaunch-and-exit sequence as the language branch.
            ConfigUtil.applySetting(this.settings.getContext(), this.settings.getString(R.string.oy), AppPrefs.getRestartSetting(this.settings.getContext()));
            Intent intent = this.settings.getPackageManager().getLaunchIntentForPackage(this.settings.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.settings.startActivity(intent);
            }
            this.settings.exitApp();
        } else if (sKey.equals(this.settings.getString(R.string.p3))) {
            this.settings.updateRamNotifier();
            int lastscore = AppPrefs.getRamNotifLevel(this.settings.getContext());
            // -1 means off; any other level is logged as a percent, e.g. 80 gives
            // V1_Settings_RAMnotif_80%.
            if (lastscore == -1) {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_RAMnotif_off");
            } else {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_RAMnotif_" + lastscore + "%");
            }
        } else if (sKey.equals(this.settings.getString(R.string.pk))) {
            ListPreference junknotif = (ListPreference) this.settings.findPreference(this.settings.getString(R.string.pk));
            junknotif.setSummary(junknotif.getEntry());
            int day = AppPrefs.getJunkNotifLevel(this.settings.getContext());
            String days = null;
            // Levels 0 to 4 map to off, everyday, 3day, 5day and 7day; any other level leaves days
            // null, which string concatenation writes as null.
            switch (day) {
                case 0:
                    days = "off";
                    break;
                case 1:
                    days = "everyday";
                    break;
                case 2:
                    days = "3day";
                    break;
                case 3:
                    days = "5day";
                    break;
                case 4:
                    days = "7day";
                    break;
            }
            // Level 0 only cancels; any other level cancels before scheduling, so scheduling
            // always follows a cancel.
            if (day == 0) {
                JunkNotifier.getInstance(this.settings.getContext()).cancel();
            } else {
                JunkNotifier.getInstance(this.settings.getContext()).cancel();
                JunkNotifier.getInstance(this.settings.getContext()).schedule();
            }
            EventTracker.logEvent(this.settings.getContext(), "V1_Settings_Junknotif_" + days);
        } else if (sKey.equals(this.settings.getString(R.string.nz))) {
            ((App) App.getInstance()).batterySettingChanged = true;
            this.settings.updateBatteryNotifier();
            int batnotif = AppPrefs.getBatteryNotifLevel(this.settings.getContext());
            // Same mapping as the RAM level: -1 logs off, and other values log as a percent.
            if (batnotif == -1) {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_Batnotif_off");
            } else {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_Batnotif_" + batnotif + "%");
            }
        } else if (sKey.equals(this.settings.getString(R.string.og))) {
            // The return keeps the enabled path from falling through to the alarm cancel and the
            // Off event below.
            if (AppPrefs.isCpuNotifEnabled(this.settings.getContext())) {
                CpuCoolerHelper.getInstance().startScan();
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_CPUnotif_On");
                return;
            }
            CpuCoolerHelper.getInstance().cancelScanAlarm();
            EventTracker.logEvent(this.settings.getContext(), "V1_Settings_CPUnotif_Off");
        } else if (sKey.equals(this.settings.getString(R.string.pm))) {
            // The state is read once and used for both the event name and App.setAutoBoost.
            boolean autoboosticon = UnlockBoostWindow.isEnabled(this.settings.getContext());
            if (autoboosticon) {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_AutoBoost_On");
            } else {
                EventTracker.logEvent(this.settings.getContext(), "V1_Settings_AutoBoost_Off");
            }
            App.setAutoBoost(this.settings.getContext(), autoboosticon);
        }
    }
}
