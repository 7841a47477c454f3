/*
 * Receives each finished drawing from LockPatternView through PatternListenerAdapter and turns it
 * into the digit string stored for style 1. A match removes the window and tells ForegroundMonitor
 * the app is open. A miss counts a try, and the MAX_TRIES-th miss schedules
 * PatternCounterResetTask after WAIT_MS.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;
import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

import java.util.List;

/**
 * The pattern pad laid over a locked app: the right pattern removes it and leaves the app open.
 */
public class FloatWindowPatternView extends FrameLayout {

    /**
     * Static like the number window's counter but separate from it, so wrong codes and wrong
     * patterns are counted apart.
     */
    static int counter;

    private final String packageName;

    private final TextView prompt;

    LockPatternView lockPatternView;

    public FloatWindowPatternView(Context context, Intent intent) {
        super(context);
        packageName = intent.getStringExtra("pkgName");
        LayoutInflater.from(context).inflate(R.layout.applock_pattern, this);
        prompt = (TextView) findViewById(R.id.applock_prompt_tv);
        prompt.setText(R.string.applock_enter_pattern);
        lockPatternView = (LockPatternView) findViewById(R.id.applock_pattern_view);
        lockPatternView.setPatternListener(new PatternListenerAdapter(this));
    }

    void checkPattern(List<PatternCell> pattern) {
        // During a lock-out every drawing is ignored until the reset task runs.
        if (counter >= LockSecret.MAX_TRIES) {
            return;
        }
        // Style 1 selects the pattern key in LockSecret.
        if (LockSecret.matches(getContext(), 1, LockSecret.ofPattern(pattern))) {
            FloatWindowHelper.removePatternWindow(getContext());
            ForegroundMonitor.getInstance().onUnlocked(packageName);
            return;
        }
        counter++;
        prompt.setText(counter >= LockSecret.MAX_TRIES ? R.string.applock_wait : R.string.applock_wrong);
        if (counter >= LockSecret.MAX_TRIES) {
            postDelayed(new PatternCounterResetTask(this), LockSecret.WAIT_MS);
        }
    }
}
