/*
 * Style 0 of the shared lock screen: each keypad click goes to LockSecret.typeKey with the code
 * buffer and the entry view. When that call returns true, the code is submitted and the buffer is
 * cleared afterwards by a posted task.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.applock_plug_in.util.LockSecret;

/**
 * The number-lock screen: sets or checks the number code with its pad.
 */
public class MainActivity extends LockScreenActivity implements View.OnClickListener {

    /**
     * Static, so the count and the lockout carry across new instances of this screen.
     */
    static int errorCount;

    private final Handler handler = new Handler();

    private final StringBuilder code = new StringBuilder();

    private TextView entry;

    @Override
    int getStyle() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_number);
        setUp();
        entry = (TextView) findViewById(R.id.applock_entry_tv);
        LockSecret.bindKeypad(getWindow().getDecorView(), this);
    }

    @Override
    public void onClick(View key) {
        if (errorCount < LockSecret.MAX_TRIES && LockSecret.typeKey(code, entry, key)) {
            submit(code.toString());
            // MainRefreshTask is posted rather than refresh being called directly, so the clearing
            // runs only after submit has returned.
            handler.post(new MainRefreshTask(this));
        }
    }

    @Override
    void onWrong() {
        errorCount++;
        prompt.setText(errorCount >= LockSecret.MAX_TRIES ? R.string.applock_wait : R.string.applock_wrong);
        if (errorCount >= LockSecret.MAX_TRIES) {
            handler.postDelayed(new ResetMainCounterTask(this), LockSecret.WAIT_MS);
        }
    }

    void refresh() {
        code.setLength(0);
        entry.setText("");
    }
}
