/*
 * Close handler that ResultAdListener attaches for battery results: it removes row 0 of the result
 * adapter and logs the battery ad-close event.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

import app.analytics.EventTracker;

class BatteryAdCloseListener implements View.OnClickListener {

    final ResultAdListener adListener;

    BatteryAdCloseListener(ResultAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onClick(View view) {
        this.adListener.adHolder.removeItem(0);
        EventTracker.logEvent(this.adListener.adHolder.getContext(), "V1_Battery_Result_ADclose");
    }
}
