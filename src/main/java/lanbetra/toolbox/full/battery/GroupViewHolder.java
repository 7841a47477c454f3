/*
 * Caches the title text and the arrow icon of one group header; BatteryExpandableAdapter stores it
 * in the header view's tag.
 */
package lanbetra.toolbox.full.battery;

import android.widget.TextView;

import com.iconics.view.IconicsImageView;

class GroupViewHolder
{
  IconicsImageView iconView;
  TextView nameView;
  final BatteryExpandableAdapter adapter;

  GroupViewHolder(BatteryExpandableAdapter adapter)
  {
    this.adapter = adapter;
  }
}
