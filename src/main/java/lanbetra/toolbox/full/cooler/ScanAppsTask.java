/*
 * Runs the activity's scan command in the background and turns each app it reports into a usage
 * item. Each item goes to the activity's handler as message 1. System apps get through only when
 * their package is in the whitelist's Google package set. When the activity cannot scan, the task
 * just waits 2.5 seconds. Whether the task finishes or is cancelled, refreshUi shows or hides the
 * result area and sends message 6.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.os.Message;
import android.view.View;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;
import base.util.AppUtil;

class ScanAppsTask extends ModernAsyncTask<Void, Void, Void> implements CommandListener {

    final CpuCoolerActivity activity;

    ScanAppsTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            if (!activity.canScanApps()) {
                Thread.sleep(2500);
            } else {
                // The cancelled flag is cleared and this task is registered as listener before
                // run, so onUpdate receives each app the command reports.
                if (activity.scanCommand != null) {
                    activity.scanCommand.setCancelled(false);
                    activity.scanCommand.setListener(this);
                    activity.scanCommand.run();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onStart(Context context, BaseCommand command, long start, long total) {
    }

    @Override
    public void onUpdate(CommandEvent event) {
        if (event != null && event.getData() != null) {
            // Creating the item takes its first CPU sample, and later updateUsage calls measure
            // against this discovery-time baseline.
            CpuUsageItem usageInfo = new CpuUsageItem(activity, (BoostAppInfo) event.getData());
            // system apps are listed only when whitelisted
            if (!AppUtil.isSystemApp(activity.getContext(), usageInfo.getPackageName())
                    || WhitelistDbHelper.googlePackages.contains(usageInfo.getPackageName())) {
                // message 1 adds the item to the list
                Message m = activity.handler.obtainMessage(1);
                m.obj = usageInfo;
                activity.handler.sendMessage(m);
            }
        }
    }

    @Override
    public void onComplete(CommandEvent event) {
    }

    @Override
    protected void onPreExecute() {
        try {
            activity.setResultVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFinish(Context context, BaseCommand command, long completion, long total) {
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshUi();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        refreshUi();
    }

    private void refreshUi() {
        try {
            // An empty list hides the result layout; otherwise the result area is made visible.
            if (activity.usageAdapter.getCount() != 0) {
                activity.setResultVisible(true);
            } else {
                activity.resultLayout.setVisibility(View.GONE);
            }
            // message 6 signals the end of the scan
            activity.handler.removeMessages(6);
            // Removing pending messages first means this call leaves at most one pending message
            // 6.
            Message m = activity.handler.obtainMessage(6);
            activity.handler.sendMessage(m);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public void resumeScan() {
        // Only marks the scan command cancelled; the flag is cleared again at the next
        // doInBackground.
        activity.scanCommand.setCancelled(true);
    }
}
