/*
 * Binds whitelist groups and their ignore items to the rows of an expandable list owned by
 * FIgnorelist. Both row kinds use the view-holder pattern: a new row is inflated and its views are
 * stored in a holder set as the tag, while a recycled row reuses that holder. A child row takes
 * its icon from the group's name, matched against the tags of the cleaning commands, and its
 * status text from the item's checked flag. Group rows show only the summary and an up or down
 * arrow, and every color and drawable comes from ThemeLoader on each bind.
 */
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

final class WhitelistExpandableAdapter
  extends BaseGroupAdapter
{
  final FIgnorelist owner;
  
  WhitelistExpandableAdapter(FIgnorelist fragment)
  {
    super();
    this.owner = fragment;
  }
  
  /**
   * Reapplied on every bind, recycled rows included, so that rows follow the current theme.
   */
  private void styleChildView(ChildViewHolder holder)
  {
    holder.nameText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
    holder.pathText.setTextColor(ThemeLoader.getInstance().getColor(R.color.eg));
    holder.statusText.setTextColor(ThemeLoader.getInstance().getColor(R.color.eg));
    DensityUtil.setBackground(holder.checkView, ThemeLoader.getInstance().getDrawable(R.drawable.db));
  }
  
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder holder;
    // Inflates and caches the views only for a fresh row; recycled rows carry their holder in the
    // tag.
    if (convertView == null)
    {
      convertView = this.owner.getInflater().inflate(R.layout.cd, null);
      holder = new ChildViewHolder(this.owner);
      holder.iconView = ((IconicsTextView)convertView.findViewById(R.id.c6));
      holder.nameText = ((TextView)convertView.findViewById(R.id.ia));
      holder.pathText = ((TextView)convertView.findViewById(R.id.m7));
      holder.checkView = ((ImageView)convertView.findViewById(R.id.m8));
      holder.statusText = ((TextView)convertView.findViewById(R.id.m9));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)convertView.getTag();
    }
    styleChildView(holder);
    IgnoreItem item = (IgnoreItem)getChildItem(groupPosition, childPosition);
    WhitelistGroup group = (WhitelistGroup)getGroupItem(groupPosition);
    // Binding holds the item's monitor, so its fields are read under the same lock as any other
    // code that synchronizes on the item.
    synchronized (item)
    {
      // The first command tag equal to the group name picks the icon text and background; for
      // example, a group named FolderCommand.TAG gets the temp-files icon text with the same
      // background as the APK group.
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
      // Visibility is set explicitly on every bind rather than relying on the state of a recycled
      // row.
      holder.pathText.setVisibility(View.VISIBLE);
      holder.checkView.setSelected(item.checked);
      // Checked and unchecked items show different status strings, and the check view's selected
      // state follows the same flag.
      holder.statusText.setText(item.checked ? R.string.gn : R.string.la);
    }
    DensityUtil.setBackground(convertView, ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    return convertView;
  }
  
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder holder;
    if (convertView == null)
    {
      convertView = this.owner.getInflater().inflate(R.layout.bd, null);
      holder = new GroupViewHolder(this.owner);
      holder.titleText = ((TextView)convertView.findViewById(R.id.j8));
      holder.subtitleText = ((TextView)convertView.findViewById(R.id.it));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.gh));
      holder.arrowIcon = ((IconicsTextView)convertView.findViewById(R.id.hi));
      holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.j7));
      holder.badgeIcon = ((IconicsTextView)convertView.findViewById(R.id.j6));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder)convertView.getTag();
    }
    WhitelistGroup group = (WhitelistGroup)getGroupItem(groupPosition);
    // Reads the group's fields under the group's monitor while filling in the header.
    synchronized (group)
    {
      holder.titleText.setTextColor(ThemeLoader.getInstance().getColor(R.color.ei));
      holder.titleText.setText(group.summary);
      // Subtitle, checkbox and progress bar are removed from the layout, while the badge is only
      // made invisible and still takes up its space.
      holder.subtitleText.setVisibility(View.GONE);
      holder.checkBox.setVisibility(View.GONE);
      holder.badgeIcon.setVisibility(View.INVISIBLE);
      holder.arrowIcon.setSelected(group.expanded);
      // The arrow's selected state and its glyph both follow expanded: up when the group is open,
      // down when it is closed.
      if (group.expanded) {
        holder.arrowIcon.setText("{AIO_ICON_BUTTON_UP}");
      } else {
        holder.arrowIcon.setText("{AIO_ICON_BUTTON_DOWN}");
      }
      holder.arrowIcon.setTextColor(ThemeLoader.getInstance().getColor(R.color.e2));
      holder.progressBar.setVisibility(View.GONE);
    }
    DensityUtil.setBackground(convertView, ThemeLoader.getInstance().getDrawable(R.drawable.ap));
    return convertView;
  }
}
