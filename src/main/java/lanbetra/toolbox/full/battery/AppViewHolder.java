/*
 * Caches the three child views of one grid cell, so that BatteryAppAdapter can rebind a recycled
 * cell without looking them up again.
 */
package lanbetra.toolbox.full.battery;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder
{
  ImageView checkView;
  ImageView icon;
  TextView nameView;
  final BatteryAppAdapter adapter;

  AppViewHolder(BatteryAppAdapter adapter)
  {
    this.adapter = adapter;
  }
}
