/*
 * Forwards every click to the activity's onActionClick and ignores which view was clicked.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

class CoolerOptionClickListener implements View.OnClickListener{

    final CpuCoolerActivity activity;

    CoolerOptionClickListener(CpuCoolerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
