/*
 * After the dismiss animation ends, hides the activity's tip layout and calls
 * ResultHelper.showResult with the activity context, 4 and 0L. The list view and positions it
 * receives are not used.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

import lanbetra.toolbox.full.result.ResultHelper;

class DismissCallback implements OnDismissCallback {

    final CpuCoolerActivity activity;

    DismissCallback(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

        activity.tipLayout.setVisibility(View.GONE);
        ResultHelper.showResult(
                activity.getContext(), 4, 0L);


    }
}
