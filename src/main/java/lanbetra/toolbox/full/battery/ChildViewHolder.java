/*
 * Caches the grid of one child row, so that BatteryExpandableAdapter can rebind a recycled row
 * without looking it up again.
 */
package lanbetra.toolbox.full.battery;

import android.widget.GridView;

class ChildViewHolder
{
  GridView gridView;
  final BatteryExpandableAdapter adapter;

  ChildViewHolder(BatteryExpandableAdapter adapter)
  {
    this.adapter = adapter;
  }
}
