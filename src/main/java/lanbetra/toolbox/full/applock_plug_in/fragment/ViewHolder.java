/*
 * Caches a row's icon, title and lock image views, looked up once when the row is inflated, so
 * AppListAdapter.getView can rebind a recycled row without searching again.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.topcleaner.booster.R;

/**
 * 名称: ViewHolder
 */
public class ViewHolder {

    ImageView icon;
    TextView title;
    ImageView checkBox;
    final AppListAdapter adapter;

    public ViewHolder(AppListAdapter appListAdapter, View convertView) {
        adapter = appListAdapter;
        icon = (ImageView) convertView.findViewById(R.id.id);
        title = (TextView) convertView.findViewById(R.id.ie);
        checkBox = (ImageView) convertView.findViewById(2131558737);
    }
}
