/*
 * Close handler for home results. Unlike the other close listeners, it removes the adapter's last
 * row, at getCount() - 1, and then logs the home ad-close event.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

import app.analytics.EventTracker;

class HomeAdCloseListener implements View.OnClickListener {

    final ResultAdListener adListener;

    HomeAdCloseListener(ResultAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onClick(View view) {
        this.adListener.adHolder.removeItem(this.adListener.adHolder.getCount() - 1);
        EventTracker.logEvent(this.adListener.adHolder.getContext(), "V1_Home_Result_ADclose");
    }
}
