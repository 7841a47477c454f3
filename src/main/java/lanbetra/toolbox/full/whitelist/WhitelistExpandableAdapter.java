package lanbetra.toolbox.full.whitelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.DensityUtil;
import base.util.ui.listview.BaseGroupAdapter;

import com.iconics.view.IconicsTextView;
import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.DataCommand;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;

/**
 * Adapter for the ignore list. Group rows show a summary and an arrow. Child rows show an icon,
 * name, path and checked state.
 */
final class WhitelistExpandableAdapter
  extends BaseGroupAdapter
{
  final FIgnorelist owner;
  
  WhitelistExpandableAdapter(FIgnorelist paramIgnoreListFragment)
  {
    super();
    this.owner = paramIgnoreListFragment;
  }
  
  /**
   * Theme colours are reapplied on every bind, so a recycled row picks up the current theme.
   */
  private void styleChildView(ChildViewHolder paramChildViewHolder)
  {
    paramChildViewHolder.nameText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
    paramChildViewHolder.pathText.setTextColor(ThemeLoader.getInstance().getColor(R.color.eg));
    paramChildViewHolder.statusText.setTextColor(ThemeLoader.getInstance().getColor(R.color.eg));
    DensityUtil.setBackground(paramChildViewHolder.checkView, ThemeLoader.getInstance().getDrawable(R.drawable.db));
  }
  
  @Override
  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildViewHolder holder;
    if (paramView == null)
    {
      // A holder is attached with setTag only on inflation. Recycled rows rely on that tag being
      // present.
      paramView = this.owner.getInflater().inflate(R.layout.cd, null);
      holder = new ChildViewHolder(this.owner);
      holder.iconView = ((IconicsTextView)paramView.findViewById(R.id.c6));
      holder.nameText = ((TextView)paramView.findViewById(R.id.ia));
      holder.pathText = ((TextView)paramView.findViewById(R.id.m7));
      holder.checkView = ((ImageView)paramView.findViewById(R.id.m8));
      holder.statusText = ((TextView)paramView.findViewById(R.id.m9));
      paramView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)paramView.getTag();
    }
    styleChildView(holder);
    IgnoreItem item = (IgnoreItem)getChildItem(paramInt1, paramInt2);
    WhitelistGroup group = (WhitelistGroup)getGroupItem(paramInt1);
    // The item's fields are read under its own lock, so name, path and checked come from one state
    // only if writers lock the same item.
    synchronized (item)
    {
      // The icon is chosen by the group's name, not by the item's category. A name matching no KEY
      // leaves whatever icon the recycled row showed last.
      if (DataCommand.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_USER_CACHE}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d8));
      }
      else if (FileCommand.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_THUMB_IMAGES}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d8));
      }
      else if (FolderCommand.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_TEMP_FILES}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d3));
      }
      else if (ApkCommand.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_APK}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d3));
      }
      else if (LeftoverScanTask.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_RESIDUAL_FILES}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d1));
      }
      else if (FileScanCommand.TAG.equals(group.name))
      {
        holder.iconView.setText("{AIO_ICON_CLEAN_EMPTY_FOLDER}");
        DensityUtil.setBackground(holder.iconView, ThemeLoader.getInstance().getDrawable(R.drawable.d1));
      }
      holder.nameText.setText(item.name);
      holder.pathText.setText(item.path);
      // 0 is View.VISIBLE.
      holder.pathText.setVisibility(0);
      // The selector image and the status label both follow item.checked, so they always agree.
      holder.checkView.setSelected(item.checked);
      holder.statusText.setText(item.checked ? R.string.gn : R.string.la);
    }
    // The background is reset on every bind, like the colours, to follow theme changes.
    DensityUtil.setBackground(paramView, ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    return paramView;
  }
  
  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupViewHolder holder;
    if (paramView == null)
    {
      paramView = this.owner.getInflater().inflate(R.layout.bd, null);
      holder = new GroupViewHolder(this.owner);
      holder.titleText = ((TextView)paramView.findViewById(R.id.j8));
      holder.subtitleText = ((TextView)paramView.findViewById(R.id.it));
      holder.checkBox = ((CheckBox)paramView.findViewById(R.id.gh));
      holder.arrowIcon = ((IconicsTextView)paramView.findViewById(R.id.hi));
      holder.progressBar = ((ProgressBar)paramView.findViewById(R.id.j7));
      holder.badgeIcon = ((IconicsTextView)paramView.findViewById(R.id.j6));
      paramView.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder)paramView.getTag();
    }
    WhitelistGroup localWhitelistGroup = (WhitelistGroup)getGroupItem(paramInt);
    synchronized (localWhitelistGroup)
    {
      holder.titleText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
      holder.titleText.setText(localWhitelistGroup.summary);
      // 8 is View.GONE and 4 is View.INVISIBLE. The subtitle, checkbox and progress bar take no
      // space, while the badge keeps its slot.
      holder.subtitleText.setVisibility(8);
      holder.checkBox.setVisibility(8);
      holder.badgeIcon.setVisibility(4);
      holder.arrowIcon.setSelected(localWhitelistGroup.expanded);
      // The arrow glyph and its selected state both follow expanded, so a recycled row cannot show
      // a stale arrow.
      if (localWhitelistGroup.expanded) {
        holder.arrowIcon.setText("{AIO_ICON_BUTTON_UP}");
      } else {
        holder.arrowIcon.setText("{AIO_ICON_BUTTON_DOWN}");
      }
      holder.arrowIcon.setTextColor(ThemeLoader.getInstance().getColor(R.color.e2));
      holder.progressBar.setVisibility(8);
    }
    DensityUtil.setBackground(paramView, ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    return paramView;
  }
}
