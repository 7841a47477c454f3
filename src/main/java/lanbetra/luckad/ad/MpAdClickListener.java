/*
 * Handles a gift box tap by logging a click event and then asking the manager to open its MP ad
 * for the stored activity and ad type, passing the tapped view.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.analytics.EventTracker;

class MpAdClickListener implements android.view.View.OnClickListener {

    private final LuckAdManager manager;
    private final Activity activity;
    private final int adType;


    MpAdClickListener(LuckAdManager manager, Activity activity, int adType) {
        this.manager = manager;
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public final void onClick(View clickedView) {
        Log.i(LuckAdManager.TAG, "MP::enter into Only MP ads");
        EventTracker.logEvent(manager.getContext(), "V1_Home_New_Giftboxclick");
        // The analytics event is logged before openMpAd runs, so it is recorded even if opening
        // the ad fails.
        manager.openMpAd(activity, adType, clickedView);
    }
}
