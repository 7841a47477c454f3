/*
 * Row-view cache: getView fills these fields once per new row view and keeps the holder as that
 * view's tag for reuse.
 */
package lanbetra.toolbox.full.boost;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{
    final BoostFragment owner;
    CheckBox checkBox;
    ImageView icon;
    LinearLayout actionArea;
    LinearLayout container;
    TextView title;

    ViewHolder(BoostFragment fragment)
    {
        this.owner = fragment;
    }
}
