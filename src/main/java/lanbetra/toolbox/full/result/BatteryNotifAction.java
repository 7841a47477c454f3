/*
 * Action of the battery notification row. It sets the battery notification level to 20 only while
 * the level is still -1, so an existing level is kept. It then marks the row done and logs.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.AppPrefs;

final class BatteryNotifAction implements Runnable {

    final Context context;
    final ResultItem item;

    BatteryNotifAction(Context context, ResultItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        if (AppPrefs.getBatteryNotifLevel(this.context) == -1) {
            AppPrefs.setBatteryNotifLevel(this.context, 20);
        }

        this.item.setDone(true);
        EventTracker.logEvent(this.context, "V1_Battery_Result_Batnotif");
    }
}
