/*
 * Subclasses supply the style number and the wrong-try handling, call setUp after setting their
 * layout, and pass each full entry to submit. onCreate decides the mode once: setting when the
 * type_forget extra is present or no secret is stored for this style. In setting mode, submit asks
 * for the entry twice and stores it when both match. In check mode it compares the entry with the
 * stored secret, then routes by the intent's extras, through openNext for most cases.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;
import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * What the number and pattern screens share. Without a stored secret, or after a forgotten one,
 * the screen asks for a new one twice and stores it; otherwise it checks it. A right secret opens
 * the locked-apps list (the security question first, until one is set), changes the lock style
 * when asked to, or, for a forgotten secret of a locked app, leaves that app open.
 */
abstract class LockScreenActivity extends BaseTitlebarActivity {

    SharedPreferences prefs;

    TextView prompt;

    private boolean setting;

    private String firstEntry;

    /** 0 for the number code, 1 for the pattern. */
    abstract int getStyle();

    /** Counts a wrong secret, and makes the screen wait after too many. */
    abstract void onWrong();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = LockSecret.prefs(this);
        // Decided once per screen; saving a secret does not switch the same screen to checking,
        // because openNext finishes it.
        setting = getIntent().getStringExtra("type_forget") != null || !LockSecret.isSet(this, getStyle());
    }

    /** Shows the prompt, and the way to a forgotten secret once a security question is set. */
    void setUp() {
        prompt = (TextView) findViewById(R.id.applock_prompt_tv);
        prompt.setText(setting ? (getStyle() == 0 ? R.string.applock_set_number : R.string.applock_set_pattern)
                : (getStyle() == 0 ? R.string.applock_enter_number : R.string.applock_enter_pattern));
        View forgot = findViewById(R.id.applock_forgot_tv);
        if (!setting && prefs.getBoolean("boolean_forgetword", false)) {
            forgot.setVisibility(View.VISIBLE);
            forgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LockScreenActivity.this, QuestionActivity.class);
                    intent.putExtra("question_password", "question_password");
                    // Only a screen opened for a locked app carries pkgName. It is forwarded with
                    // the apps_tpye_forgetpass marker, and QuestionActivity reads both in
                    // onCreate.
                    String packageName = getIntent().getStringExtra("pkgName");
                    if (packageName != null) {
                        intent.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
                        intent.putExtra("pkgName", packageName);
                    }
                    startActivity(intent);
                    // Finishes, so Back from the question screen does not land on this lock again.
                    finish();
                }
            });
        }
    }

    void submit(String secret) {
        if (setting) {
            // Entries shorter than 4 characters are refused without touching firstEntry, so a
            // short second entry keeps the first.
            if (secret.length() < 4) {
                prompt.setText(R.string.applock_too_short);
            } else if (firstEntry == null) {
                firstEntry = secret;
                prompt.setText(R.string.applock_confirm);
            } else if (firstEntry.equals(secret)) {
                LockSecret.save(this, getStyle(), secret);
                // Records this style as the current one, which the style chooser preselects;
                // commit writes it before the next screen opens.
                prefs.edit().putInt("password_stytle_position", getStyle()).commit();
                openNext();
            } else {
                firstEntry = null;
                prompt.setText(R.string.applock_mismatch);
            }
        } else if (!LockSecret.matches(this, getStyle(), secret)) {
            onWrong();
        } else if (getIntent().getStringExtra("password_stytle_change") != null) {
            // the new style is set on its own screen, which starts without a secret
            int style = Integer.parseInt(getIntent().getStringExtra("password_stytle_position"));
            LockSecret.clear(this, style);
            startActivity(new Intent(this, style == 0 ? MainActivity.class : LockPatternActivity.class));
            finish();
        } else {
            openNext();
        }
    }

    private void openNext() {
        String packageName = getIntent().getStringExtra("pkgName");
        if (packageName != null) {
            // For a locked app, the monitor is told of the unlock and no screen is started.
            ForegroundMonitor.getInstance().onUnlocked(packageName);
        } else if (prefs.getString("quesion_ans", "").equals("")) {
            startActivity(new Intent(this, QuestionActivity.class));
        } else {
            startActivity(new Intent(this, AppListFragmentActivity.class));
        }
        finish();
    }
}
