/*
 * Routes clicks on an ad slot view to LuckAdManager.onAdSlotClick, passing the clicked view
 * together with the activity and ad type fixed at construction.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.view.View;

class AdSlotClickListener implements android.view.View.OnClickListener {

    private final LuckAdManager manager;
    private final Activity activity;
    private final int adType;

    AdSlotClickListener(LuckAdManager manager, Activity activity, int adType) {
        this.manager = manager;
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public final void onClick(View clickedView) {
        manager.onAdSlotClick(clickedView, activity, adType);
    }
}
