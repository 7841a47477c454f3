/*
 * Handles the stop button while cleaning: it cancels the activity's clean task, if one exists, and
 * logs an analytics event.
 */
package lanbetra.toolbox.full.battery;

import android.view.View;

import app.analytics.EventTracker;
import util.SafeClickListener;

class BatteryStopClickListener extends SafeClickListener
{
  final BatteryActivity activity;

  BatteryStopClickListener(BatteryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSafeClick(View view)
  {
    try
    {
      if (this.activity.cleanTask != null)
        this.activity.cleanTask.cancel(true);
      // The event is logged even when there is no task to cancel.
      EventTracker.logEvent(this.activity.getContext(), "V1_BatterynonPermit_Anim_btnStop");
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
