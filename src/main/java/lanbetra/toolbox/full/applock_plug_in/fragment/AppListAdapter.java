/*
 * Binds a list of AppLockItem rows to a list view: each row shows the item's icon and label, plus
 * lock image lt when isLocked is true and mo otherwise. Each row gets an ItemClickListener that
 * reads this adapter's context, fragment, inflater and listener to handle taps.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.topcleaner.booster.R;

import java.util.List;

import lanbetra.toolbox.full.applock_plug_in.activity.ItemCheckListener;
import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;

/**
 * 名称: AppListAdapter
 */
public class AppListAdapter extends BaseAdapter {

    LayoutInflater inflater = null;

    /**
     * Holds the caller's list reference as is, so getCount and getItem always read the current
     * contents of that list.
     */
    private List<AppLockItem> apps = null;

    /**
     * Gets toggle requests from ItemClickListener; while setListener has not been called, taps
     * that pass the permission check do nothing.
     */
    ItemCheckListener listener;
    Context context;
    final BaseListFragment fragment;

    public AppListAdapter(BaseListFragment baseListFragment, Context context, List list) {
        this.fragment = baseListFragment;
        inflater = LayoutInflater.from(context);
        this.apps = list;
        this.context = context;
    }

    public void setListener(ItemCheckListener itemCheckListener) {
        listener = itemCheckListener;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view with no ViewHolder tag is treated like a missing view and is inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.b6, null);
            holder = new ViewHolder(this, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AppLockItem item = (AppLockItem) getItem(position);

        fragment.loadIcon(holder.icon, item.getDataUri(), null);
        holder.title.setText(item.getLabel());

        if (item.isLocked()) {
            holder.checkBox.setImageResource(R.drawable.lt);
        } else {
            holder.checkBox.setImageResource(R.drawable.mo);
        }

        // A new listener is attached on every bind, so a recycled row reports its current item and
        // position, not the ones it showed before.
        convertView.setOnClickListener(new ItemClickListener(this, item, position));
        convertView.setTag(holder);

        return convertView;
    }

}
