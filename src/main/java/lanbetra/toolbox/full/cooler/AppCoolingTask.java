/*
 * Refreshes the CPU usage of each listed item on a background thread. Then, on the UI thread, it
 * either sorts the list and shows the result screen with the item count, or hides the scanning
 * views when the list is empty. In the empty case the activity's nothing-to-cool handler is called
 * 550 ms later through DelayedFinishRunnable.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class AppCoolingTask extends ModernAsyncTask<Void, Void, Void> {
    final CpuCoolerActivity activity;

    AppCoolingTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // getCount is read again on each pass. An exception ends the loop, so the remaining
            // items keep their previous usage.
            for (int i = 0; i < activity.usageAdapter.getCount(); i++) {
                final CpuUsageItem item = activity.usageAdapter.getItemAt(i);
                item.updateUsage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (activity.usageAdapter.getCount() != 0) {
            // Sorting has to come after the usage refresh in doInBackground, because the
            // comparator reads those updated values to put the busiest app first.
            activity.usageAdapter.sortItems();
            activity.showResult();

            ProgressViewHelper.setStatusText((View) activity.findViewById(R.id.gm),
                    activity.getString(activity.resultTextResId, activity.usageAdapter.getCount()));
            activity.setResultVisible(true);
            activity.scanLayout.setVisibility(View.GONE);
            activity.scanAnimView.setVisibility(View.GONE);
            activity.scanAnimView.stopRotation();
        } else {
            activity.scanLayout.setVisibility(View.GONE);
            activity.scanAnimView.setVisibility(View.GONE);
            activity.scanAnimView.stopRotation();
            // The scanning views are already hidden when the delayed runnable calls
            // onNothingToCool.
            activity.scanLayout.postDelayed(new DelayedFinishRunnable(this), 550);
        }
    }
}
