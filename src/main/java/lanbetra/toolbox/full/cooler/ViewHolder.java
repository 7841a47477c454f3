/*
 * Holds the views of one CpuAppAdapter list row, including its icon container and size label,
 * together with a reference back to the adapter that owns it.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public RelativeLayout rootLayout;
    public TextView sizeView;
    FrameLayout iconContainer;

    final CpuAppAdapter owner;

    ViewHolder(CpuAppAdapter owner) { this.owner = owner; }
}
