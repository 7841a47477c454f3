package lanbetra.toolbox.full;

import android.view.View;

import app.analytics.EventTracker;

import base.util.app.activity.ActivityLauncher;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.setting.ASetting;

import net.torvidor.d;

/**
 * Builds the quick-action menu with two items and opens settings or About when one is picked.
 */
class MainMenuController
  implements net.a.a.f
{
  final AMain2 mainActivity;
  d menu;

  public MainMenuController(AMain2 mainActivity)
  {
    this.mainActivity = mainActivity;
    this.menu = new d(mainActivity.getActivityContext(), 1);
    this.menu.a(this);
    net.a.a.a_2 localActionItem1 = new net.a.a.a_2(1, mainActivity.getString(R.string.ff) + "        ", null);
    net.a.a.a_2 localActionItem2 = new net.a.a.a_2(2, mainActivity.getString(R.string.iq) + "        ", null);
    this.menu.a(localActionItem1, false);
    this.menu.a(localActionItem2, false);
  }

  public MainMenuController showAt(View paramView)
  {
    if (this.menu != null)
      this.menu.b(paramView);
    return this;
  }

  @Override
  public void a(d arg1, int arg2, int arg3)
  {
    // 0 opens settings; 1 leaves the switch and opens About; any other value does nothing.
    switch (arg2)
    {
    default:
      return;
    case 0:
      ActivityLauncher.startActivity(mainActivity.getContext(), ASetting.class);
      EventTracker.logEvent(mainActivity.getContext(), "V1_Home_Settings");
      return;
    case 1:
    }
    ActivityLauncher.startActivity(mainActivity.getContext(), AAbout2.class);
    EventTracker.logEvent(mainActivity.getContext(), "V1_Home_About");
  }

  public boolean isShowing() {
    return this.menu.d();
  }
}
