package lanbetra.toolbox.full.whitelist;

import android.content.Context;

import base.util.Logger;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Group row of the ignore list. The name acts as a key and the summary is the text that is shown.
 */
final class WhitelistGroup
  implements GroupItem
{
  final FIgnorelist owner;
  boolean expanded;
  private List<ChildItem> items;
  /**
   * The name selects the child icon in WhitelistExpandableAdapter and is never displayed. The row
   * shows the summary instead.
   */
  String name;
  String summary;
  
  public WhitelistGroup(FIgnorelist paramIgnoreListFragment, Context paramContext, String paramString1, String paramString2)
  {
    this.owner = paramIgnoreListFragment;
    this.expanded = false;
    this.name = paramString1;
    this.summary = paramString2;
    this.items = new ArrayList<>();
  }
  
  @Override
  public ChildItem getChild(int paramInt)
  {
    return (ChildItem)this.items.get(paramInt);
  }
  
  @Override
  public String getName()
  {
    return this.name;
  }
  
  @Override
  public void addChild(ChildItem paramChildItem)
  {
    this.items.add(paramChildItem);
  }
  
  @Override
  public void setExpanded(boolean paramBoolean)
  {
    this.expanded = paramBoolean;
  }
  
  @Override
  public int getChildCount()
  {
    return this.items.size();
  }
  
  @Override
  public ChildItem removeChild(int paramInt)
  {
    try
    {
      // An out-of-range index is logged and null is returned instead of throwing, so callers must
      // handle null.
      ChildItem localChildItem = (ChildItem)this.items.remove(paramInt);
      return localChildItem;
    }
    catch (Exception localException)
    {
      Logger.error(FIgnorelist.TAG, localException);
    }
    return null;
  }
}
