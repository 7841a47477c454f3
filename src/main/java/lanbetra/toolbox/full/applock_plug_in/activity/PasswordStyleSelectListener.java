/*
 * Handles the lock-style choice in a single-choice dialog. Picking the style already stored under
 * password_stytle_position does nothing. Picking 0 opens LockPatternActivity and picking 1 opens
 * MainActivity; each gets a change marker and the new position as a string, and each logs an
 * analytics event. The preference itself is not written here.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.analytics.EventTracker;

class PasswordStyleSelectListener implements MaterialDialog.ListCallbackSingleChoice {

    final PasswordStytleActivity activity;

    PasswordStyleSelectListener(PasswordStytleActivity ctx) {
        activity = ctx;
    }

    @Override
    public boolean onSelection(MaterialDialog dlg, View view, int which, CharSequence text) {

        if (activity.prefs.getInt("password_stytle_position", 0) != which) {
            if (which == 0) {
                Intent intent_change = new Intent();
                intent_change.putExtra("password_stytle_change",
                        "password_stytle_change");
                // String.valueOf(which) is always "0" in this branch, matching the literal "1"
                // used in the other branch.
                intent_change.putExtra("password_stytle_position",
                        String.valueOf(which));
                intent_change.setClass(activity, LockPatternActivity.class);
                activity.startActivity(intent_change);

                EventTracker.logEvent(activity
                                .getApplicationContext(),
                        "V1_settings_nmbr_lock");

            } else if (which == 1) {

                Intent intent_change = new Intent();
                intent_change.putExtra("password_stytle_change",
                        "password_stytle_change");
                intent_change.putExtra("password_stytle_position", "1");
                intent_change.setClass(activity, MainActivity.class);
                activity.startActivity(intent_change);

                EventTracker.logEvent(activity
                                .getApplicationContext(),
                        "V1_settings_Pttn_Lock");
            }
        }
        // Returning true lets the dialog accept the selection.
        return true;
    }
}
