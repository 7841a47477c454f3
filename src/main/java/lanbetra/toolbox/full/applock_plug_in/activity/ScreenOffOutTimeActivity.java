/*
 * Hosts a single-choice dialog over applock_delays, preselected from screenoff_outtime_position
 * with 0 as the default. ScreenOffTimeSelectListener handles the choice and
 * ScreenOffDismissListener handles closing. No layout is set, so the dialog is all the screen
 * shows.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * Chooses how long an opened app stays open after it leaves the screen.
 */
public class ScreenOffOutTimeActivity extends BaseTitlebarActivity {

    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = LockSecret.prefs(this);
        // The stored value is a position in the delay array, not a time.
        new MaterialDialog.Builder(this).title(R.string.applock_delay).items(R.array.applock_delays)
                .itemsCallbackSingleChoice(prefs.getInt("screenoff_outtime_position", 0), new ScreenOffTimeSelectListener(this))
                .dismissListener(new ScreenOffDismissListener(this)).show();
    }

    /** The monitor already forgets opened apps when the screen turns off, so nothing more is due. */
    void onScreenOffSelected() {
    }
}
