/*
 * Records on the activity that the toast was shown, then shows string resource R.string.cv as a
 * long toast.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.Toast;

import base.util.ToastHelper;
import com.topcleaner.booster.R;

class ShowToastRunnable implements Runnable {

    final CpuCoolerActivity activity;

    ShowToastRunnable(CpuCoolerActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.toastShown = true;
        ToastHelper.showResource(activity.getContext(), R.string.cv, Toast.LENGTH_LONG);
    }
}
