/*
 * Caches one row's icon, title and container views so the adapter finds them once per inflated
 * row.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of a tool row.
 */
class ViewHolder {

    public ImageView icon;

    public TextView title;

    public LinearLayout container;

    final ToolBoxActivity2 activity;

    ViewHolder(ToolBoxActivity2 activity) {
        this.activity = activity;
    }
}
