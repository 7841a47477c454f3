/*
 * Backs the whitelist ListView with an in-memory list of items. Items enter and leave through
 * addItem, removeItem and clearItems, which the fragment's handler calls, and every mutator calls
 * notifyDataSetChanged so the list redraws. getView binds one item to a row. It applies theme
 * colours and drawables, asks the owning fragment to load the icon from the item's uri, and shows
 * the label, package name and checked state.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.DensityUtil;
import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WhitelistAdapter extends BaseAdapter
{
  final WhitelistUserFragment owner;
  /**
   * Positions in every method index this list directly, so an out-of-range position throws
   * IndexOutOfBoundsException from List.get or remove.
   */
  private List<WhitelistItem> items = new ArrayList();

  public WhitelistAdapter(WhitelistUserFragment fragment, Context context)
  {
    this.owner = fragment;
  }

  /**
   * Called on every bind, including recycled rows, not only when a row is first inflated.
   */
  private void applyTheme(View view, ViewHolder holder)
  {
    DensityUtil.setBackground((LinearLayout)view.findViewById(R.id.i9), ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    holder.nameText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
    holder.checkBox.setButtonDrawable(ThemeLoader.getInstance().getDrawable(R.drawable.ar));
    holder.statusText.setTextColor(ThemeLoader.getInstance().getColor(R.color.lb));
  }

  public void clearItems()
  {
    this.items.clear();
    notifyDataSetChanged();
  }

  /**
   * Flips the checked flag through setItemChecked, so exactly one redraw follows.
   */
  public void toggleItem(int position)
  {
    setItemChecked(position, !isItemChecked(position));
  }

  public void setItemChecked(int position, boolean checked)
  {
    getEntry(position).checked = checked;
    notifyDataSetChanged();
  }

  public void addItem(WhitelistItem item)
  {
    this.items.add(item);
    notifyDataSetChanged();
  }

  /**
   * A new ItemComparator is built on each call, so the order depends on both labels and checked
   * flags.
   */
  public void sortItems()
  {
    Collections.sort(this.items, new ItemComparator(this));
    notifyDataSetChanged();
  }

  public boolean isItemChecked(int position)
  {
    return getEntry(position).checked;
  }

  public WhitelistItem getEntry(int position)
  {
    return this.items.get(position);
  }

  public void removeItem(int position)
  {
    this.items.remove(position);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getEntry(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The id is just the position, so ids shift when items are sorted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // Child views are looked up only for a freshly inflated row; a recycled row reuses the
    // ViewHolder stored in its tag.
    if (convertView == null)
    {
      convertView = this.owner.getInflater().inflate(R.layout.gl, null);
      holder = new ViewHolder(this.owner);
      holder.container = ((LinearLayout)convertView.findViewById(R.id.i9));
      holder.iconView = ((ImageView)convertView.findViewById(R.id.c6));
      holder.nameText = ((TextView)convertView.findViewById(R.id.ia));
      holder.packageText = ((TextView)convertView.findViewById(R.id.m7));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.gh));
      holder.statusText = ((TextView)convertView.findViewById(R.id.m9));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    WhitelistItem item = this.items.get(position);
    // The item is locked while its fields are read and bound to the row's views.
    synchronized (item)
    {
      applyTheme(convertView, holder);
      this.owner.loadIcon(holder.iconView, item.uri, DensityUtil.getIconSize());
      if (item.label != null)
        holder.nameText.setText(item.label);
      if (item.packageName != null)
        holder.packageText.setText(item.packageName);
      holder.checkBox.setChecked(item.checked);
      holder.statusText.setText(item.checked ? R.string.gn : R.string.la);
      return convertView;
    }
  }
}
