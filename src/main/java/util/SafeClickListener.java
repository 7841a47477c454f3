/*
 * Debounces clicks; subclasses put their work in onSafeClick.
 */
package util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click within half a second of the last one.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private long lastClick = -1;

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Timed from the last accepted click, since ignored clicks do not move it: clicks at 1000,
        // 1300 and 1500 ms run the first and third. -1 marks that no click has run yet.
        if (lastClick < 0 || now - lastClick >= 500) {
            lastClick = now;
            onSafeClick(view);
        }
    }
}
