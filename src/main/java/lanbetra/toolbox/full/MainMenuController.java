/*
 * Builds and shows the main screen's popup menu with two items, which start ASetting and AAbout2
 * respectively and log an analytics event for each. The controller is itself the item click
 * listener. Clicks are dispatched by item position, not by the action ids 1 and 2 given to the
 * items.
 */
package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventTracker;

import base.util.app.activity.ActivityLauncher;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.setting.ASetting;

import net.torvidor.ActionItem;
import net.torvidor.ActionItemClickListener;
import net.torvidor.QuickAction;

class MainMenuController
  implements ActionItemClickListener
{
  final AMain2 mainActivity;
  QuickAction menu;

  public MainMenuController(AMain2 mainActivity)
  {
    this.mainActivity = mainActivity;
    this.menu = new QuickAction(mainActivity.getActivityContext(), 1);
    this.menu.setOnActionItemClickListener(this);
    // The trailing spaces pad each label text.
    ActionItem settingsItem = new ActionItem(1, mainActivity.getString(R.string.ff) + "        ", null);
    ActionItem aboutItem = new ActionItem(2, mainActivity.getString(R.string.iq) + "        ", null);
    this.menu.addActionItem(settingsItem, false);
    this.menu.addActionItem(aboutItem, false);
  }

  public MainMenuController showAt(View anchor)
  {
    if (this.menu != null)
      this.menu.show(anchor);
    // Returns this so a call can be chained.
    return this;
  }

  @Override
  public void onItemClick(QuickAction source, int pos, int actionId)
  {
    // Position 0 is the first item added and position 1 the second; any other position returns
    // without doing anything.
    switch (pos)
    {
    default:
      return;
    case 0:
      ActivityLauncher.startActivity(mainActivity.getContext(), ASetting.class);
      EventTracker.logEvent(mainActivity.getContext(), "V1_Home_Settings");
      return;
    // Case 1 falls out of the switch and reaches the about launch below.
    case 1:
    }
    ActivityLauncher.startActivity(mainActivity.getContext(), AAbout2.class);
    EventTracker.logEvent(mainActivity.getContext(), "V1_Home_About");
  }

  public boolean isShowing() {
    return this.menu.isShowing();
  }
}
