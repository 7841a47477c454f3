/*
 * Backs the tool list with ToolItems kept in arrival order and binds each to a recycled row of
 * icon, title and container. addItem and clearItems only change the list, so callers such as
 * ToolBoxHandler must call notifyDataSetChanged afterwards, while setSelectedPosition refreshes by
 * itself. Each row shows the item's cached icon or asks the activity to load it from imageUrl, and
 * the row whose position matches the selection is drawn with the theme highlight colour.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.DensityUtil;

import com.manager.loader.ThemeLoader;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows the tools of the box.
 */
final class ToolBoxAdapter extends BaseAdapter {

    private final ToolBoxActivity2 activity;

    /**
     * Returned as is by getItems, so changes made through that list alter what the adapter shows.
     */
    private List<ToolItem> items = new ArrayList<ToolItem>();

    private int selectedPosition;

    public ToolBoxAdapter(ToolBoxActivity2 activity, Context context) {
        this.activity = activity;
    }

    /**
     * Returns the tool list.
     */
    public List<ToolItem> getItems() {
        return items;
    }

    /**
     * Updates the selected position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every visible row is what moves the highlight to the new position.
        notifyDataSetChanged();
    }

    /**
     * Adds the item to tool list.
     */
    public void addItem(ToolItem it) {
        items.add(it);
    }

    /**
     * Returns a tool item.
     */
    public ToolItem getToolItem(int position) {
        return items.get(position);
    }

    /**
     * Clears all items.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getItem(int position) {
        return getToolItem(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v = convertView;
        // A new row is inflated only when there is no view to recycle; its child views are looked
        // up once and kept in a ViewHolder stored as the view's tag for later reuse.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(activity.getContext());
            v = vi.inflate(R.layout.c_, null);

            holder = new ViewHolder(activity);

            holder.icon = (ImageView) v
                    .findViewById(R.id.lz);

            holder.title = (TextView) v
                    .findViewById(R.id.m0);

            holder.container = (LinearLayout) v.findViewById(R.id.ly);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.title.setTextColor(ThemeLoader.getInstance().getColor(R.color.eq));
        final ToolItem it = items.get(position);
        // Binding holds the item's monitor, so any code that also synchronizes on the same item
        // cannot change it while the row is bound.
        synchronized (it) {
            if (it.icon != null) {
                holder.icon.setImageDrawable(it.icon);
            } else {
                // Without a cached drawable the icon is fetched from imageUrl at the standard icon
                // size.
                activity.loadIcon(holder.icon, it.imageUrl, DensityUtil.getIconSize());
            }
            holder.title.setText(it.title);
            // The position is taken modulo the tool count before comparing, so with 4 tools and
            // selection 1 both positions 1 and 5 are highlighted.
            if (selectedPosition == position % (activity.tools.size())) {
                holder.container.setBackgroundColor(ThemeLoader.getInstance().getColor(R.color.ii));
            } else {
                holder.container.setBackgroundColor(activity.getContext().getResources().getColor(R.color.l6));
            }
            return v;
        }
    }

}
