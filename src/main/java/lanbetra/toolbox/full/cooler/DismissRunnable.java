/*
 * On Honeycomb and later, dismisses the given rows through the activity's animating adapter. On
 * older releases it skips the animation and goes straight to hiding the tip layout and calling
 * ResultHelper.showResult, which DismissCallback also does after animating.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Build;
import android.view.View;

import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;

class DismissRunnable implements Runnable{

    final CpuCoolerActivity activity;
    final ArrayList items;

    DismissRunnable(CpuCoolerActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.dismissAdapter.animateDismiss(items);
        } else {
            activity.tipLayout.setVisibility(View.GONE);
            ResultHelper.showResult(
                    activity.getContext(), 4, 0L);
        }


    }
}
