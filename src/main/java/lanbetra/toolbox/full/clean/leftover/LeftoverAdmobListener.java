/*
 * Turns ad callbacks for the leftover window into analytics events: show and close each log a
 * fixed event name, and clicks log nothing.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;

import app.analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdActionListener;

class LeftoverAdmobListener implements AdActionListener {
    final Context context;
    final LeftoverWindow window;

    LeftoverAdmobListener(LeftoverWindow window, Context context) {
        this.window = window;
        this.context = context;
    }

    /**
     * Runs on every show callback and logs with the context given at construction.
     */
    @Override
    public void onShow() {
        EventTracker.logEvent(context, "V1_Clean_Leftover_Admobclick");
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {
        EventTracker.logEvent(context, "V1_Clean_Leftover_Admobopen");
    }

}
