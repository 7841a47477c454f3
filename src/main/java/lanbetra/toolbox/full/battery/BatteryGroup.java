/*
 * Holds the mutable list of apps for one group, starting empty. getApps returns the live list
 * itself, so callers add and remove entries directly.
 */
package lanbetra.toolbox.full.battery;

import lanbetra.toolbox.full.boost.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

public class BatteryGroup
{
  private List<BoostAppInfo> apps;
  private int index;

  public BatteryGroup(int index)
  {
    this.index = index;
    this.apps = new ArrayList<>();
  }

  public List<BoostAppInfo> getApps()
  {
    return this.apps;
  }
}
