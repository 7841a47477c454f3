/*
 * Handles a click on an ad's close control on a result screen by moving the host's pager and
 * logging an analytics event, but only when adShown is true. Position 2 jumps to the last page and
 * every other position to page 0. Positions 0 to 4 each log their own event name, and any other
 * position logs nothing.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

import app.analytics.EventTracker;

class AdCloseClickListener implements View.OnClickListener {

    final ResultHost host;
    final boolean adShown;
    final int position;

    AdCloseClickListener(ResultHost host, boolean adShown, int position) {
        this.host = host;
        this.adShown = adShown;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With adShown false the click does nothing at all: no paging and no logging.
        if (adShown) {
            if (2 == position) {
                this.host.setCurrentPage(this.host.getCount() - 1);
            } else {
                this.host.setCurrentPage(0);
            }
            switch (position) {
                case 0:
                    EventTracker.logEvent(this.host.context, "V1_Clean_Result_Admobclose");
                    return;
                case 1:
                    EventTracker.logEvent(this.host.context, "V1_Boost_Result_ADclose");
                    return;
                case 2:
                    EventTracker.logEvent(this.host.context, "V1_Home_Result_ADclose");
                    return;
                case 3:
                    EventTracker.logEvent(this.host.context, "V1_Battery_Result_ADclose");
                    return;
                case 4:
                    EventTracker.logEvent(this.host.context, "V1_Cpu_Result_ADclose");
                    return;
                default:
                    return;
            }
        }
    }
}
