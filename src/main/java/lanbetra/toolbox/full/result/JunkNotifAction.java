/*
 * Action of the junk notification row. It raises the level from 0 to 1 and leaves any other level
 * alone, then marks the row done and logs.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.AppPrefs;

final class JunkNotifAction implements Runnable {

    final Context context;
    final ResultItem item;

    JunkNotifAction(Context context, ResultItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        if (AppPrefs.getJunkNotifLevel(context) == 0) {
            AppPrefs.setJunkNotifLevel(context, 1);
        }

        item.setDone(true);
        EventTracker.logEvent(context, "V1_Clean_Result_Junknotif");
    }
}
