/*
 * Caches the views of one usage row so that CpuUsageAdapter.getView can take them from the row's
 * tag instead of finding them again.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AppViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView label;

    final CpuCoolerActivity activity;

    AppViewHolder(CpuCoolerActivity activity) {
        this.activity = activity;
    }
}
