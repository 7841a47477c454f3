/*
 * Feeds a list of BoostAppInfo entries into a grid, showing each app's icon, label and checked
 * state. getView inflates a cell only when no recycled view is passed in, and stores an
 * AppViewHolder in that view's tag. For a recycled view it reuses the stored holder. The list is
 * kept by reference, so changes made to it elsewhere show here after the next
 * notifyDataSetChanged.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ui.loader.image.ImageLoader;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.boost.BoostAppInfo;

import java.util.List;

public class BatteryAppAdapter extends BaseAdapter
{
  /**
   * This is held by reference, not copied. BatteryExpandableAdapter passes a group's own live
   * list, so removals made there are visible here.
   */
  private List<BoostAppInfo> apps;
  private Context context;

  public BatteryAppAdapter(Context context, List<BoostAppInfo> apps)
  {
    this.context = context;
    this.apps = apps;
  }

  public BoostAppInfo getApp(int position)
  {
    return this.apps.get(position);
  }

  @Override
  public int getCount()
  {
    return this.apps.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getApp(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Ids are plain positions, so they shift when an earlier item is removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AppViewHolder holder;
    if (convertView == null)
    {
      holder = new AppViewHolder(this);
      convertView = View.inflate(this.context, R.layout.ax, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.hn));
      holder.nameView = ((TextView)convertView.findViewById(R.id.ho));
      holder.checkView = ((ImageView)convertView.findViewById(R.id.gh));
      convertView.setTag(holder);
    }
    else
    {
      // Every recycled view must have come from this method, because its tag is cast straight to
      // AppViewHolder.
      holder = (AppViewHolder)convertView.getTag();
    }
    BoostAppInfo app = getApp(position);
    ImageLoader.with(this.context).load(app.packageUri).into(holder.icon);
    holder.nameView.setText(app.getLabel());
    // The checked state is shown through the selected state of the check image rather than through
    // a checkbox.
    holder.checkView.setSelected(app.isChecked());
    return convertView;
  }
}
