/*
 * Closes the gift box dialog when its close button is tapped and then logs a close event for
 * analytics; the dialog is dismissed before the event is logged.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

import app.analytics.EventTracker;

/**
 * Click listener for the dialog close button.
 */
class GiftboxCloseClickListener implements android.view.View.OnClickListener {
    private final LuckAdManager manager;
    private final AlertDialog dialog;

    GiftboxCloseClickListener(LuckAdManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.logEvent(manager.getContext(), "V1_Home_Giftbox_mpbtnclose");
    }
}
