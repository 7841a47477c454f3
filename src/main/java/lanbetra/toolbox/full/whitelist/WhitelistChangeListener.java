/*
 * Callback that WhitelistManager.notifyListeners invokes, passing a list of ignore items.
 */
package lanbetra.toolbox.full.whitelist;

import java.util.ArrayList;

public abstract interface WhitelistChangeListener
{
  public abstract void onListChanged(ArrayList<IgnoreItem> items);
}
