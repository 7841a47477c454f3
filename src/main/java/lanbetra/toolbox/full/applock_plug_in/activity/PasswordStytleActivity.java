/*
 * Hosts only a single-choice dialog of styles, preselected from password_stytle_position with 0 as
 * the default; the lock screen writes that key when it saves a secret. PasswordStyleSelectListener
 * handles the choice and PasswordDismissListener handles closing.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * Chooses the lock style, number or pattern; another style than the current one is set after
 * the current secret is given.
 */
public class PasswordStytleActivity extends BaseTitlebarActivity {

    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = LockSecret.prefs(this);
        new MaterialDialog.Builder(this).title(R.string.applock_style).items(R.array.applock_styles)
                .itemsCallbackSingleChoice(prefs.getInt("password_stytle_position", 0), new PasswordStyleSelectListener(this))
                .dismissListener(new PasswordDismissListener(this)).show();
    }
}
