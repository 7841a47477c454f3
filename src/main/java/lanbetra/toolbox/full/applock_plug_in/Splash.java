/*
 * Reads the stored lock style from the preferences file named after the package. Position 0
 * forwards to MainActivity and any other value forwards to LockPatternActivity, and the screen
 * finishes either way. Afterwards it sends a provider broadcast unless the user is pro.
 */
package lanbetra.toolbox.full.applock_plug_in;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import lanbetra.toolbox.full.applock_plug_in.activity.LockPatternActivity;
import lanbetra.toolbox.full.applock_plug_in.activity.MainActivity;

public class Splash extends base.util.ui.titlebar.BaseTitlebarActivity {

    SharedPreferences prefs;

    @Override
    public String getTitleText() {
        return null;
    }

    public void notifyProvider() {
        if (!base.util.AppPrefs.isPro(this)) {
            sendBroadcast(new Intent("com.pro.provider"));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // A missing key defaults to 0, so a fresh install goes to MainActivity.
        int lock_position = prefs.getInt("password_stytle_position", 0);
        if (lock_position == 0) {
            Intent intent_main = new Intent(Splash.this, MainActivity.class);
            startActivity(intent_main);
            finish();
        } else {
            Intent intent_se = new Intent(Splash.this, LockPatternActivity.class);
            startActivity(intent_se);
            finish();
        }

        // Runs after finish(), which only schedules teardown, so the broadcast is still sent.
        notifyProvider();
    }
}
