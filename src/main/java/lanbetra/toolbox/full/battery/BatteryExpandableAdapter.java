/*
 * Presents app groups in an expandable list where each group has exactly one child row: a
 * four-column grid holding all of that group's apps. The group header shows the app count, and an
 * arrow that follows the expanded state. Tapping a grid cell toggles that app's checked flag
 * through onItemClick. The groups list is shared with the caller and changed in place. addChild,
 * clear, removeChild and removeGroup call notifyDataSetChanged afterwards, but addGroup does not.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.iconics.view.IconicsImageView;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.util.List;

public class BatteryExpandableAdapter extends BaseExpandableListAdapter
  implements AdapterView.OnItemClickListener
{
  private Context context;
  /**
   * This is the caller's list, and every mutator here changes it in place.
   */
  private List<BatteryGroup> groups;

  public BatteryExpandableAdapter(Context context, List<BatteryGroup> groups)
  {
    this.context = context;
    this.groups = groups;
  }

  /**
   * The group must already exist, otherwise get throws IndexOutOfBoundsException. BatteryHandler
   * therefore creates group 0 before adding any app to it.
   */
  public void addChild(int groupPosition, BoostAppInfo app)
  {
    this.groups.get(groupPosition).getApps().add(app);
    notifyDataSetChanged();
  }

  public void addGroup(BatteryGroup group)
  {
    // There is no refresh here, so the new group shows up only when a later change such as
    // addChild calls notifyDataSetChanged.
    this.groups.add(group);
  }

  public void clear()
  {
    this.groups.clear();
    notifyDataSetChanged();
  }

  /**
   * Only the first group is counted, and this throws if there are no groups at all.
   */
  public int countChecked()
  {
    int count = 0;
    for (BoostAppInfo app : this.groups.get(0).getApps())
    {
      if (app.isChecked())
        count++;
    }
    return count;
  }

  public BatteryGroup getGroupAt(int groupPosition)
  {
    return this.groups.get(groupPosition);
  }

  public BoostAppInfo getChildAt(int groupPosition, int childPosition)
  {
    return (BoostAppInfo)getGroupAt(groupPosition).getApps().get(childPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    return getChildAt(groupPosition, childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    // getChildrenCount is always 1, so the list only ever asks for child 0.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder holder;
    if (convertView == null)
    {
      holder = new ChildViewHolder(this);
      convertView = View.inflate(this.context, R.layout.au, null);
      holder.gridView = ((GridView)convertView.findViewById(R.id.he));
      // The grid is fixed at four columns, whatever the screen width.
      holder.gridView.setNumColumns(4);
      // This adapter handles the cell taps itself. The grid's BatteryAppAdapter reaches
      // onItemClick as parent.getAdapter().
      holder.gridView.setOnItemClickListener(this);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)convertView.getTag();
    }
    // A new BatteryAppAdapter is made on every bind, even for a recycled row. It wraps the group's
    // live list, so toggled and removed apps show correctly.
    holder.gridView.setAdapter(new BatteryAppAdapter(this.context, getGroupAt(groupPosition).getApps()));
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition)
  {
    // Every group has exactly one child, which is the whole app grid.
    return 1;
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return getGroupAt(groupPosition);
  }

  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    GroupViewHolder holder;
    if (convertView == null)
    {
      holder = new GroupViewHolder(this);
      convertView = View.inflate(this.context, R.layout.av, null);
      holder.nameView = ((TextView)convertView.findViewById(R.id.hh));
      holder.iconView = ((IconicsImageView)convertView.findViewById(R.id.hi));
      convertView.setTag(holder);
    }
    else
    {
      holder = (GroupViewHolder)convertView.getTag();
    }
    // The header text is the R.string.bp format filled with this group's app count; for example, a
    // group of 5 apps passes 5.
    String title = String.format(this.context.getString(R.string.bp), new Object[] { Integer.valueOf(this.groups.get(groupPosition).getApps().size()) });
    holder.nameView.setText(title);
    if (isExpanded)
      holder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
    else
      holder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_UP);
    return convertView;
  }

  @Override
  public boolean hasStableIds()
  {
    // Ids are positions, and they shift when groups are removed, so they are reported as not
    // stable.
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      BatteryAppAdapter appAdapter = (BatteryAppAdapter)parent.getAdapter();
      // A null adapter or a negative position skips the toggle.
      if ((appAdapter != null) && (position >= 0))
      {
        // This flips the flag on the shared BoostAppInfo object, so countChecked and
        // BatteryScanTask see the new state.
        appAdapter.getApp(position).toggleChecked();
        appAdapter.notifyDataSetChanged();
      }
      return;
    }
    catch (Exception e)
    {
    }
  }

  public void removeChild(int groupPosition, int childPosition)
  {
    try
    {
      // remove(int) removes by index, not by equal object.
      this.groups.get(groupPosition).getApps().remove(childPosition);
      // A group left empty is dropped. removeGroup also notifies, so notifyDataSetChanged then
      // runs twice.
      if (this.groups.get(groupPosition).getApps().size() == 0)
        removeGroup(groupPosition);
      notifyDataSetChanged();
      return;
    }
    catch (Throwable e)
    {
    }
  }

  public void removeGroup(int groupPosition)
  {
    this.groups.remove(groupPosition);
    notifyDataSetChanged();
  }
}
