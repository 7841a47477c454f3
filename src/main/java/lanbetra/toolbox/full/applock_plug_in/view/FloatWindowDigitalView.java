/*
 * Sends each key press through LockSecret.typeKey, and only OK checks the code against the number
 * secret. A right code removes the window and tells ForegroundMonitor which app is open. A wrong
 * one counts a try and clears the entry after half a second. On the MAX_TRIES-th miss, input stays
 * blocked until DigitalResetTask runs WAIT_MS later.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;
import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;


/**
 * The number pad laid over a locked app: the right code removes it and leaves the app open.
 */
public class FloatWindowDigitalView extends FrameLayout implements View.OnClickListener {

    /**
     * Static, so the count carries across windows: a lock-out blocks every new number window until
     * the reset task runs.
     */
    static int counter;

    private final String packageName;

    private final TextView prompt;

    private final TextView entry;

    private final StringBuilder code = new StringBuilder();

    public FloatWindowDigitalView(Context context, Intent intent) {
        super(context);
        packageName = intent.getStringExtra("pkgName");
        LayoutInflater.from(context).inflate(R.layout.applock_number, this);
        prompt = (TextView) findViewById(R.id.applock_prompt_tv);
        entry = (TextView) findViewById(R.id.applock_entry_tv);
        prompt.setText(R.string.applock_enter_number);
        LockSecret.bindKeypad(this, this);
    }

    @Override
    public void onClick(View key) {
        // At the limit every key is ignored, digits included; keys other than OK end here once
        // typeKey has updated the entry.
        if (counter >= LockSecret.MAX_TRIES || !LockSecret.typeKey(code, entry, key)) {
            return;
        }
        if (LockSecret.matches(getContext(), 0, code.toString())) {
            FloatWindowHelper.removeDigitalWindow(getContext());
            // The app is named as unlocked after its window is removed, so the monitor lets it
            // stay open.
            ForegroundMonitor.getInstance().onUnlocked(packageName);
            return;
        }
        counter++;
        // Example: with MAX_TRIES 5, misses one to four show the wrong-code text and the fifth
        // shows the wait text.
        prompt.setText(counter >= LockSecret.MAX_TRIES ? R.string.applock_wait : R.string.applock_wrong);
        postDelayed(new DigitalRefreshTask(this), 500);
        if (counter >= LockSecret.MAX_TRIES) {
            postDelayed(new DigitalResetTask(this), LockSecret.WAIT_MS);
        }
    }

    void refresh() {
        code.setLength(0);
        entry.setText("");
    }
}
