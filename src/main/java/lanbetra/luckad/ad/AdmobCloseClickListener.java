/*
 * Closes the ad dialog when its close button is tapped, then logs a close event chosen by ad type.
 */
package lanbetra.luckad.ad;

import android.app.Dialog;
import android.view.View;

import app.analytics.EventTracker;

class AdmobCloseClickListener implements android.view.View.OnClickListener {

    private final LuckAdManager manager;
    private final Dialog dialog;
    private final int adType;

    AdmobCloseClickListener(LuckAdManager manager, Dialog dialog, int adType) {
        this.manager = manager;
        this.dialog = dialog;
        this.adType = adType;
    }

    @Override
    public final void onClick(View clickedView) {
        dialog.dismiss();
        // Types 1, 2 and 3 each log their own event; any other value only dismisses the dialog.
        // The dismissal always happens before logging.
        if (1 == adType) {
            EventTracker.logEvent(manager.getContext(), "V1_Home_Giftbox_admobbtnclose");
        } else if (2 == adType) {
            EventTracker.logEvent(manager.getContext(), "V1_SuperLocker_Giftbox_admobbtnclose");
        } else if (3 == adType) {
            EventTracker.logEvent(manager.getContext(), "V1_Boost_Result_BannerADclose");
        }
    }
}
