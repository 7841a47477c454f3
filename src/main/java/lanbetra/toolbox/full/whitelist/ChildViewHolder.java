/*
 * Holds the views of one whitelist child row, looked up once when the row is inflated and then
 * reused through the row's tag.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

class ChildViewHolder
{
  public TextView statusText;
  public IconicsTextView iconView;
  public TextView nameText;
  public TextView pathText;
  public ImageView checkView;
  final FIgnorelist owner;
  
  ChildViewHolder(FIgnorelist owner)
  {
    this.owner = owner;
  }
}
