/*
 * Checks whether the app named by the activity's hot-app pid and label is using a lot of CPU. The
 * background step takes three usage samples about one second apart and stores the largest in the
 * activity's maxCpuUsage. The UI step adds two tips when that peak is at least 30. Otherwise it
 * hides the result and scanning views and defers to the nothing-to-cool handler. onPreExecute
 * hides the result area first, so nothing shows while sampling runs.
 */
package lanbetra.toolbox.full.cooler;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class CpuTempCheckTask extends ModernAsyncTask<Void, Void, Void> {

    /**
     * These are successive samples of the same process, and the activity keeps only their maximum.
     */
    float firstTemp;
    float secondTemp;
    float thirdTemp;

    final CpuCoolerActivity activity;

    CpuTempCheckTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Without a pid or a label nothing is sampled, and onPostExecute branches on whatever
        // maxCpuUsage the activity already held.
        if (activity.hotAppPid != 0
                && !TextUtils.isEmpty(activity.hotAppLabel)) {
            firstTemp = CpuCoolerHelper.getInstance().getProcessCpuUsage(activity.hotAppPid, 200);
            try {
                // An interrupt only cuts the pause short, and sampling carries on.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            secondTemp = CpuCoolerHelper.getInstance().getProcessCpuUsage(activity.hotAppPid, 200);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            thirdTemp = CpuCoolerHelper.getInstance().getProcessCpuUsage(activity.hotAppPid, 200);
            // This equals the maximum of all three samples: for 12, 45 and 20 it gives max(45, 20)
            // = 45.
            activity.maxCpuUsage = Math.max(Math.max(firstTemp, secondTemp), Math.max(firstTemp, thirdTemp));
        }


        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // the app uses much CPU
        if (activity.maxCpuUsage >= 30f) {
            // A peak of 30 or more counts as hot, so the status text reports a count of 1.
            activity.showResult();
            ProgressViewHelper.setStatusText((View) activity.findViewById(R.id.gm),
                    activity.getString(activity.resultTextResId, 1));

            // The peak is wrapped in a colored font tag and placed into the d7 template, and
            // Html.fromHtml turns the markup into a styled Spanned for the tip message.
            String textHot = String.format("<font color=#FF0D65>%1$s</font>",
                    activity.formatUsage(activity.maxCpuUsage) + "%");
            Spanned spannedHot = Html.fromHtml(String.format(activity.getString(R.string.d7), textHot));
            final TipItem tipItemHot = new TipItem(activity, activity.hotAppLabel, spannedHot,
                    activity.getString(R.string.d8));

            String textDescription = String.format("<font color=#4C71BF>%1$s</font>",
                    activity.getString(R.string.d3));
            Spanned spannedDescription = Html.fromHtml(String.format(activity.getString(R.string.d2),
                    textDescription));
            final TipItem tipItemText = new TipItem(activity, activity.getString(R.string.d4),
                    spannedDescription, activity.getString(R.string.d1));

            // The hot-app tip is added before the description tip.
            activity.tipAdapter.addTip(tipItemHot);
            activity.tipAdapter.addTip(tipItemText);
            activity.setResultVisible(true);
            activity.scanLayout.setVisibility(View.GONE);
            activity.scanAnimView.setVisibility(View.GONE);
            activity.scanAnimView.stopRotation();
        } else {
            // Below 30, the result, scan layout and animation are all hidden before the delayed
            // handoff.
            activity.resultLayout.setVisibility(View.GONE);
            activity.scanLayout.setVisibility(View.GONE);
            activity.scanAnimView.setVisibility(View.GONE);
            activity.scanAnimView.stopRotation();
            // After 550 ms, CheckTaskRunnable calls onNothingToCool.
            activity.scanLayout.postDelayed(new CheckTaskRunnable(this), 550);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setResultVisible(false);
    }
}
