/*
 * Holds the views of one whitelist group header, found once on inflation and kept as the row's tag
 * so that recycled headers skip the lookups.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

class GroupViewHolder
{
  public IconicsTextView arrowIcon;
  public IconicsTextView badgeIcon;
  public CheckBox checkBox;
  public TextView subtitleText;
  public TextView titleText;
  public ProgressBar progressBar;
  final FIgnorelist owner;
  
  GroupViewHolder(FIgnorelist owner)
  {
    this.owner = owner;
  }
}
