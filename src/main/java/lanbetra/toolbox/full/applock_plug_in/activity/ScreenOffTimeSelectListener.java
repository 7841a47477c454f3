/*
 * Saves the chosen delay index under screenoff_outtime_position, then has the ForegroundMonitor
 * singleton reload its settings. It also logs one analytics event for each of the four known
 * options; other indexes log nothing.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.analytics.EventTracker;
import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;

class ScreenOffTimeSelectListener implements MaterialDialog.ListCallbackSingleChoice {

    final ScreenOffOutTimeActivity activity;

    ScreenOffTimeSelectListener(ScreenOffOutTimeActivity ctx) {
        activity = ctx;
    }


    @Override
    public boolean onSelection(MaterialDialog dlg, View view, int which, CharSequence text) {
        // The commit completes before reloadSettings() is called, so a reload that reads this
        // preference sees the new index.
        activity.prefs.edit().putInt("screenoff_outtime_position", which).commit();
        ForegroundMonitor.getInstance().reloadSettings();
        // Index 3 also triggers the activity's screen-off handling, before its event is logged.
        if (which == 3) {
            activity.onScreenOffSelected();
        }
        switch (which) {
            case 0:
                EventTracker.logEvent(activity.getApplicationContext(), "V1_Applock_delay_1");
                break;
            case 1:
                EventTracker.logEvent(activity.getApplicationContext(), "V1_Applock_delay_30s");
                break;
            case 2:
                EventTracker.logEvent(activity.getApplicationContext(), "V1_Applock_delay_2min");
                break;
            case 3:
                EventTracker.logEvent(activity.getApplicationContext(), "V1_Applock_delay_scrnoff");
                break;
            default:
                break;
        }
        return true;
    }
}
