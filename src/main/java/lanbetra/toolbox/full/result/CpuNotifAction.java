/*
 * Action of the CPU notification row. It enables the CPU notification only if it is off, leaving
 * an enabled setting as is, then marks the row done and logs.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.AppPrefs;

final class CpuNotifAction implements Runnable {
    final Context context;
    final ResultItem item;

    CpuNotifAction(Context context, ResultItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void run() {
        if (!AppPrefs.isCpuNotifEnabled(this.context)) {
            AppPrefs.setCpuNotifEnabled(this.context, true);
        }

        this.item.setDone(true);
        EventTracker.logEvent(this.context, "V1_CPU_Result_CPUnotif");
    }
}
