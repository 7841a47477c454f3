/*
 * Group header model for the whitelist: a name used to pick child icons, a summary shown as the
 * title, an expanded flag that starts false, and an ordered list of child items.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;

import base.util.Logger;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

final class WhitelistGroup
  implements GroupItem
{
  final FIgnorelist owner;
  boolean expanded;
  private List<ChildItem> items;
  String name;
  String summary;
  
  public WhitelistGroup(FIgnorelist owner, Context context, String name, String summary)
  {
    this.owner = owner;
    this.expanded = false;
    this.name = name;
    this.summary = summary;
    this.items = new ArrayList<>();
  }
  
  /**
   * Throws for any position outside 0 to count minus one, unlike removeChild.
   */
  @Override
  public ChildItem getChild(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public String getName()
  {
    return this.name;
  }
  
  @Override
  public void addChild(ChildItem child)
  {
    this.items.add(child);
  }
  
  @Override
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
  
  @Override
  public int getChildCount()
  {
    return this.items.size();
  }
  
  @Override
  public ChildItem removeChild(int position)
  {
    try
    {
      // An out-of-range position is logged and yields null instead of throwing, so callers get
      // null rather than an exception.
      return this.items.remove(position);
    }
    catch (Exception e)
    {
      Logger.error(FIgnorelist.TAG, e);
    }
    return null;
  }
}
