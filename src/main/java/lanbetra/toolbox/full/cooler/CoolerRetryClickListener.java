/*
 * Routes a retry click to CpuCoolerActivity.onActionClick, the same method that
 * CoolerOptionClickListener calls.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

class CoolerRetryClickListener implements View.OnClickListener{

    final CpuCoolerActivity activity;

    CoolerRetryClickListener(CpuCoolerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
