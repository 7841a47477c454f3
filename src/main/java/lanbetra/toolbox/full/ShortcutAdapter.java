/*
 * List adapter that shows ShortcutItem rows, each with a themed background, a themed label colour,
 * an icon and a label. Items change through add and clear, and they show only after refresh calls
 * notifyDataSetChanged. getView reuses row views through a ShortcutViewHolder kept in the view's
 * tag. It uses an item's ready icon drawable, or else asks AShortcut.loadIcon to fill the image
 * view from the item's iconSpec.
 */
package lanbetra.toolbox.full;

import android.content.Context;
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

class ShortcutAdapter extends BaseAdapter {
	/**
	 * Changes to this list are not announced by themselves; refresh must follow them.
	 */
	private List<ShortcutItem> shortcuts = new ArrayList<ShortcutItem>();

	public ShortcutAdapter(AShortcut shortcut, Context context) {
		shortcutActivity = shortcut;
	}

	final void refresh() {
		notifyDataSetChanged();
	}

	public ShortcutItem getShortcut(int i) {
		return shortcuts.get(i);
	}

	public void clear() {
		shortcuts.clear();
	}

	public void add(ShortcutItem info) {
		shortcuts.add(info);
	}

	public int getCount() {
		return shortcuts.size();
	}

	public Object getItem(int i) {
		return getShortcut(i);
	}

	public long getItemId(int i) {
		// Positions double as ids, so an id names a slot, not a particular shortcut.
		return i;
	}

	public View getView(int position, View convertView, ViewGroup viewgroup) {
		ShortcutViewHolder holder = null;
		if (convertView == null) {
			convertView = shortcutActivity.getInflater().inflate(R.layout.fu, null);
			holder = new ShortcutViewHolder(shortcutActivity);
			holder.container = (LinearLayout) convertView.findViewById(R.id.gf);
			holder.icon = (ImageView) convertView.findViewById(R.id.t3);
			holder.label = (TextView) convertView.findViewById(R.id.t4);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder in the tag, which saves the findViewById lookups.
			holder = (ShortcutViewHolder) convertView.getTag();
		}
		
		// The theme background and colour are set on every bind, so recycled rows also get the
		// current theme.
		DensityUtil.setBackground(holder.container, ThemeLoader.getInstance().getDrawable(R.drawable.ap));
		
		holder.label.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
		ShortcutItem item = getShortcut(position);
		
		// Icon, iconSpec and label are read while holding the item's monitor, so other code that
		// locks the same item waits until the row is bound.
		synchronized (item) {
			if (null != item.icon)
				 holder.icon.setImageDrawable(item.icon);
			else {
				// With no drawable yet, loading goes to AShortcut.loadIcon with the item's
				// iconSpec and the standard icon size.
				shortcutActivity.loadIcon((ImageView)holder.icon, item.iconSpec, DensityUtil.getIconSize());
			}

			holder.label.setText(item.getLabel());
		}

		return convertView;
	}

	final AShortcut shortcutActivity;

}
