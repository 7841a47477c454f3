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

/**
 * Adapter over WhitelistItem rows. Each mutator calls notifyDataSetChanged and is invoked from
 * WhitelistHandler.
 */
final class WhitelistAdapter extends BaseAdapter
{
  final WhitelistUserFragment owner;
  private List<WhitelistItem> items = new ArrayList();

  /**
   * The context is not kept. Views are inflated through the owner fragment.
   */
  public WhitelistAdapter(WhitelistUserFragment paramWhitelistUserFragment, Context paramContext)
  {
    this.owner = paramWhitelistUserFragment;
  }

  private void applyTheme(View paramView, ViewHolder paramViewHolder)
  {
    DensityUtil.setBackground((LinearLayout)paramView.findViewById(R.id.i9), ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    paramViewHolder.nameText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
    paramViewHolder.checkBox.setButtonDrawable(ThemeLoader.getInstance().getDrawable(R.drawable.ar));
    paramViewHolder.statusText.setTextColor(ThemeLoader.getInstance().getColor(R.color.lb));
  }

  public void clearItems()
  {
    this.items.clear();
    notifyDataSetChanged();
  }

  /**
   * Positions refer to the current list order, which changes after sortItems or removeItem.
   */
  public void toggleItem(int paramInt)
  {
    setItemChecked(paramInt, !isItemChecked(paramInt));
  }

  public void setItemChecked(int paramInt, boolean paramBoolean)
  {
    getEntry(paramInt).checked = paramBoolean;
    notifyDataSetChanged();
  }

  public void addItem(WhitelistItem paramWhitelistItem)
  {
    this.items.add(paramWhitelistItem);
    notifyDataSetChanged();
  }

  public void sortItems()
  {
    Collections.sort(this.items, new ItemComparator(this));
    notifyDataSetChanged();
  }

  public boolean isItemChecked(int paramInt)
  {
    return getEntry(paramInt).checked;
  }

  public WhitelistItem getEntry(int paramInt)
  {
    return (WhitelistItem)this.items.get(paramInt);
  }

  /**
   * Later items shift down by one, so any position saved before the removal is stale afterwards.
   */
  public void removeItem(int paramInt)
  {
    this.items.remove(paramInt);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getEntry(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The id is the position, so ids change across sorts and removals.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder localViewHolder;
    if (paramView == null)
    {
      // Inflated with a null parent, so the layout params of the root element in the XML are not
      // applied.
      paramView = this.owner.getInflater().inflate(R.layout.gl, null);
      localViewHolder = new ViewHolder(this.owner);
      localViewHolder.container = ((LinearLayout)paramView.findViewById(R.id.i9));
      localViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.c6));
      localViewHolder.nameText = ((TextView)paramView.findViewById(R.id.ia));
      localViewHolder.packageText = ((TextView)paramView.findViewById(R.id.m7));
      localViewHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.gh));
      localViewHolder.statusText = ((TextView)paramView.findViewById(R.id.m9));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
    }
    WhitelistItem localWhitelistItem = (WhitelistItem)this.items.get(paramInt);
    synchronized (localWhitelistItem)
    {
      // The theme is applied on every bind, so recycled rows take the current colors and drawables
      // too.
      applyTheme(paramView, localViewHolder);
      this.owner.loadIcon(localViewHolder.iconView, localWhitelistItem.uri, DensityUtil.getIconSize());
      // A null label or package name leaves whatever text the recycled row showed before.
      if (localWhitelistItem.label != null)
        localViewHolder.nameText.setText(localWhitelistItem.label);
      if (localWhitelistItem.packageName != null)
        localViewHolder.packageText.setText(localWhitelistItem.packageName);
      localViewHolder.checkBox.setChecked(localWhitelistItem.checked);
      localViewHolder.statusText.setText(localWhitelistItem.checked ? R.string.gn : R.string.la);
      return paramView;
    }
  }
}
