/*
 * Logs an analytics event when the back key is pressed on the result ad dialog, without consuming
 * the key.
 */
package lanbetra.luckad.ad;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.analytics.EventTracker;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    private final LuckAdManager manager;

    BackKeyListener(LuckAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first down event of a press counts, so key repeats and the up event do not log
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventTracker.logEvent(manager.getContext(), "V1_Boost_Result_BannerADback");
        }
        // Returning false leaves the back key to the dialog's default handling, so the dialog
        // still closes.
        return false;
    }
}
