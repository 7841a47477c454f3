/*
 * Caches a list row's child views. They are found once when the row is inflated and stored as the
 * row's tag, so recycled rows skip repeated view lookups.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder
{
  public CheckBox checkBox;
  public LinearLayout container;
  public ImageView iconView;
  public TextView nameText;
  public TextView packageText;
  public TextView statusText;
  final WhitelistUserFragment owner;

  ViewHolder(WhitelistUserFragment owner)
  {
    this.owner = owner;
  }
}
