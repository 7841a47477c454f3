/*
 * Drives the cooler activity's background work from integer message codes. Code 0 starts either a
 * temperature check or an app scan, depending on tempScanMode. Codes 1, 3 and 4 add, refresh and
 * sort entries in usageAdapter, and code 6 starts the cooling task. A start is skipped while the
 * previous task of that kind is still RUNNING, and any exception is logged rather than thrown out
 * of the handler.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Handler;
import android.os.Message;

import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask.Status;

class CpuCoolerHandler extends Handler{

    final CpuCoolerActivity activity;

    CpuCoolerHandler(CpuCoolerActivity activity) { this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        try {

            switch (msg.what) {
                case 0:

					/**
					 * 关闭扫描应用
					 * 开启扫描温度
					 */
                    if (activity.tempScanMode) {

                        // Returning here drops the request instead of queuing it, so a second code
                        // 0 that arrives during a running check is ignored.
                        if (activity.tempCheckTask != null && activity.tempCheckTask.getStatus() == Status.RUNNING) {

                            return;
                        }
                        if (activity.tempAdapter != null) {
                            activity.tempAdapter.update();
                        }
                        activity.tempCheckTask = new CpuTempCheckTask(activity);
                        activity.tempCheckTask.execute();

                    } else {

                        if (activity.scanAppsTask != null && activity.scanAppsTask.getStatus() == Status.RUNNING) {
                            return;
                        }

                        if (activity.usageAdapter != null) {
                            activity.usageAdapter.notifyDataSetChanged();
                        }
                        activity.scanAppsTask = new ScanAppsTask(activity);
                        activity.scanAppsTask.execute();

                    }

                    break;

                case 1:

                    // msg.obj must be a CpuUsageItem; any other type throws ClassCastException,
                    // which the catch below logs.
                    CpuUsageItem item = (CpuUsageItem) msg.obj;
                    activity.usageAdapter.addItem(item);

                    break;

                case 3:

                    activity.usageAdapter.notifyDataSetChanged();

                    break;

                case 4:

                    activity.usageAdapter.sortItems();

                    break;

                case 6:

                    if (activity.coolingTask != null && activity.coolingTask.getStatus() == Status.RUNNING) {
                        return;
                    } else {
                        activity.coolingTask = new AppCoolingTask(activity);
                        activity.coolingTask.execute();
                    }

                    break;

            }

        } catch (Exception e) {
            Logger.error(CpuCoolerActivity.TAG, e);
        }


    }

}
