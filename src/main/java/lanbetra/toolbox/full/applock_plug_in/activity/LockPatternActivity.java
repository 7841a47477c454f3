/*
 * Style 1 of the shared lock screen: each finished pattern comes through handlePattern and is
 * submitted as a LockSecret string. errorCount is static, so every instance of this screen shares
 * it. After MAX_TRIES wrong tries, input is ignored and ResetCounterTask is posted WAIT_MS later.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.os.Bundle;
import android.os.Handler;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;
import lanbetra.toolbox.full.applock_plug_in.view.LockPatternView;
import lanbetra.toolbox.full.applock_plug_in.view.PatternCell;

import java.util.List;

/**
 * The pattern-lock screen: sets or checks the pattern drawn on its grid.
 */
public class LockPatternActivity extends LockScreenActivity {

    static int errorCount;

    private final Handler handler = new Handler();

    LockPatternView patternView;

    @Override
    int getStyle() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_pattern);
        setUp();
        patternView = (LockPatternView) findViewById(R.id.applock_pattern_view);
        patternView.setPatternListener(new PatternCompleteListener(this));
    }

    void handlePattern(List<PatternCell> pattern) {
        // Patterns drawn during the wait are ignored rather than counted.
        if (errorCount < LockSecret.MAX_TRIES) {
            submit(LockSecret.ofPattern(pattern));
        }
    }

    @Override
    void onWrong() {
        errorCount++;
        prompt.setText(errorCount >= LockSecret.MAX_TRIES ? R.string.applock_wait : R.string.applock_wrong);
        if (errorCount >= LockSecret.MAX_TRIES) {
            // Posted on this screen's own handler, so it runs on the main thread WAIT_MS later.
            handler.postDelayed(new ResetCounterTask(this), LockSecret.WAIT_MS);
        }
    }
}
