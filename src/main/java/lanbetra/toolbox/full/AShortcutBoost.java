/*
 * Plays a timed boost sequence driven by Handler messages on the main thread. A Timer starts
 * BoostTimerTask after 300 ms; view changes happen only in handleMessage. Message 1 spins the fan
 * with BoostAnimationListener attached, and startCleaning runs BoostCleanTask. Message 3 fades the
 * icon with that task as the fade's listener, so startCleaning must run before message 3 arrives.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.util.Timer;

/**
 * The one-tap boost the launcher shortcut opens: its fan spins, the running apps are stopped, and
 * it fades out with a toast of how many apps it stopped and the memory freed. Within a minute of
 * the last run it skips the stopping.
 */
public class AShortcutBoost extends Activity implements Handler.Callback {

    /**
     * Log tag built from the class's simple name.
     */
    public static final String TAG = AShortcutBoost.class.getSimpleName();

    ImageView boostIcon;
    TextView statusView;
    Handler handler;
    boolean skipClean;
    BoostCleanTask cleanTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_boost);
        boostIcon = (ImageView) findViewById(R.id.boost_shortcut_iv);
        statusView = (TextView) findViewById(R.id.boost_shortcut_tv);
        // Created on the main thread, so handleMessage runs there even when messages come from the
        // Timer's background thread.
        handler = new Handler(this);
        // The Timer thread runs BoostTimerTask once after 300 ms.
        new Timer().schedule(new BoostTimerTask(this), 300L);
    }

    /**
     * 1 spins the fan, 4 tells the boost has started, 3 fades the screen out once it ended.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 720 degrees in 800 ms is two full turns around the icon's centre.
        if (msg.what == 1) {
            Animation spin = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(800L);
            spin.setAnimationListener(new BoostAnimationListener(this));
            boostIcon.startAnimation(spin);
        } else if (msg.what == 4) {
            statusView.setText(R.string.lp);
        } else if (msg.what == 3) {
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(500L);
            // cleanTask is only set by startCleaning; if this message arrives before that, it is
            // null.
            fade.setAnimationListener(cleanTask);
            boostIcon.startAnimation(fade);
        }
        // Every message counts as handled, unknown codes included.
        return true;
    }

    void startCleaning() {
        cleanTask = new BoostCleanTask(this);
        cleanTask.execute();
    }

    /**
     * Gives the application context, which outlives this activity.
     */
    Context getContext() {
        return getApplicationContext();
    }

    Activity getHostActivity() {
        return this;
    }
}
