/*
 * Runs on the handler's thread and turns message codes sent by the background tasks into changes
 * to BatteryActivity's adapter. Any exception while handling a message is swallowed, leaving the
 * adapter as it stood when the failure happened.
 */
package lanbetra.toolbox.full.battery;

import android.os.Handler;
import android.os.Message;

import lanbetra.toolbox.full.boost.BoostAppInfo;

class BatteryHandler extends Handler
{
  final BatteryActivity activity;

  BatteryHandler(BatteryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    try
    {
      switch (message.what)
      {
      // Code 2 creates the single group that later code 1 messages fill.
      case 2:
        this.activity.adapter.addGroup(new BatteryGroup(0));
        return;
      // Code 0 starts a new list load, unless the activity has already been destroyed.
      case 0:
        if (this.activity.isActivityDestroyed())
          return;
        this.activity.loadTask = new BatteryListLoadTask(this.activity);
        this.activity.loadTask.execute(new Void[0]);
        return;
      // Code 1 carries a BoostAppInfo in obj, and that app is always added to group 0.
      case 1:
        BoostAppInfo app = (BoostAppInfo)message.obj;
        this.activity.adapter.addChild(0, app);
        return;
      // Code 3 counts one cleaned app, then removes the child at group arg1, position arg2, as
      // sent by BatteryScanTask.
      case 3:
        this.activity.cleanedCount = (1 + this.activity.cleanedCount);
        this.activity.adapter.removeChild(message.arg1, message.arg2);
        return;
      // Code 4 empties every group before a fresh load.
      case 4:
        this.activity.adapter.clear();
        return;
      default:
        return;
      }
    }
    catch (Exception e)
    {
    }
  }
}
