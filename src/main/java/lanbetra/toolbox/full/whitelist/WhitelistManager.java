/*
 * Process-wide registry of WhitelistChangeListener callbacks, created lazily on the first
 * getInstance call under a static lock.
 */
package lanbetra.toolbox.full.whitelist;

import lanbetra.toolbox.full.clean.CleanItem;

import java.util.ArrayList;
import java.util.HashMap;

public class WhitelistManager
{
  private static final byte[] lock = new byte[0];
  private static WhitelistManager instance;
  private HashMap<String, CleanItem> entries = new HashMap<>();
  private ArrayList<WhitelistChangeListener> listeners;
  
  private WhitelistManager() {}
  
  public static WhitelistManager getInstance()
  {
    synchronized (lock)
    {
      if (instance == null) {
        instance = new WhitelistManager();
      }
    }
    return instance;
  }
  
  public void addListener(WhitelistChangeListener listener)
  {
    // The listener list is created on the first registration; until then, notify and remove return
    // at once.
    if (this.listeners == null) {
      this.listeners = new ArrayList<>();
    }
    this.listeners.add(listener);
  }
  
  public void notifyListeners(ArrayList<IgnoreItem> items)
  {
    if ((this.listeners == null) || (this.listeners.size() <= 0)) {
      return;
    }
    // Walks from the last registered listener to the first, so a listener that removes itself
    // during its callback does not shift the ones still waiting to be called.
    int i = this.listeners.size() - 1;
    while (i >= 0)
    {
      this.listeners.get(i).onListChanged(items);
      i -= 1;
    }
  }
  
  public void removeListener(WhitelistChangeListener listener)
  {
    if ((this.listeners == null) || (this.listeners.size() <= 0)) {
      return;
    }
    this.listeners.remove(listener);
  }
}
