/*
 * Holds the usage items found by a scan and binds each one to a list row showing its icon and
 * label. addItem only appends without notifying the list. The view therefore refreshes only after
 * sortItems or clearItems call notifyDataSetChanged. sortItems orders the items by usage, highest
 * first, through UsageComparator. Row views are recycled through an AppViewHolder stored as the
 * view's tag.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.util.DensityUtil;

class CpuUsageAdapter extends BaseAdapter {
    private List<CpuUsageItem> items = new ArrayList<>();

    final CpuCoolerActivity activity;

    public CpuUsageAdapter(CpuCoolerActivity activity, Context context) {
        this.activity = activity;
    }

    public CpuUsageItem getItemAt(int i) {
        return items.get(i);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The new item shows only after a later notifying call such as sortItems.
     */
    public void addItem(CpuUsageItem info) {
        items.add(info);
    }

    public void sortItems() {
        Collections.sort(items, new UsageComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder vHolder;
        // A new row is inflated and its child views are looked up once, while a recycled row takes
        // its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.getContext()).inflate(
                    R.layout.bt, null);
            vHolder = new AppViewHolder(activity);
            vHolder.container = (LinearLayout) convertView
                    .findViewById(R.id.gf);
            vHolder.icon = (ImageView) convertView.findViewById(R.id.hn);
            vHolder.label = (TextView) convertView.findViewById(R.id.ho);
            convertView.setTag(vHolder);
        } else {
            vHolder = (AppViewHolder) convertView.getTag();
        }

        CpuUsageItem info = getItemAt(position);
        // The icon path and label are read while holding the item's monitor.
        synchronized (info) {
            activity.loadIcon(vHolder.icon, info.getIconPath(), DensityUtil.getIconSize());
            vHolder.label.setText(info.getLabel());
        }
        return convertView;
    }
}
