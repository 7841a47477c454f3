/*
 * Handles the rate button of the review dialog. It closes the dialog, then records the rating in
 * the marker file and in both the never-show and task-finished preferences before calling
 * ActivityLauncher.roadToMarket. An exception at any step skips the remaining steps and is only
 * printed.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import base.util.app.market.ActivityLauncher;

//评价确认的监听器，评价确认后，用来设置缓存数据
final class RateConfirmClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final Activity context;

    RateConfirmClickListener(MaterialDialog dialog, Activity context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            RateDialogHelper.createRatedFile();
            RateDialogHelper.setNeverShow(context, true);
            RateDialogHelper.setTaskFinished(context, true);
            ActivityLauncher.roadToMarket(context, R.string.n9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
