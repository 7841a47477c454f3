/*
 * Listens to ad actions for the NC result screen. Only onShow does anything: it logs one event
 * through the Context passed at construction, while onClick and onClose are empty.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdActionListener;

class ResultNcAdListener implements AdActionListener {

    final ResultHost host;
    final Context context;

    ResultNcAdListener(ResultHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onShow() {
        EventTracker.logEvent(this.context, "V1_NC_Result_adclick");
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onClose() {
    }
}
