/*
 * Action of the RAM notification row. It sets the level to 80 only while it is -1, then marks the
 * row done and logs. A level above -1 is also what ReminderScheduler.checkReminder requires.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.AppPrefs;

final class RamNotifAction implements Runnable {

    final Context context;
    final ResultItem item;

    RamNotifAction(Context context, ResultItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        if (AppPrefs.getRamNotifLevel(this.context) == -1) {
            AppPrefs.setRamNotifLevel(this.context, 80);
        }

        this.item.setDone(true);
        EventTracker.logEvent(this.context, "V1_Boost_Result_RAMnotif");
    }
}
