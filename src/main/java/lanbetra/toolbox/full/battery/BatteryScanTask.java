/*
 * Kills each checked app in group 0, one at a time, on a background thread. For each app it queues
 * the row removal (code 3) and the icon animation on the handler, then blocks on the activity's
 * lock until it is notified. Rows therefore disappear one by one, in step with that notification.
 * The activity's clean-start hook runs before the work, and its clean-finish hook runs after both
 * normal completion and cancellation.
 */
package lanbetra.toolbox.full.battery;

import android.os.Message;

import base.util.Logger;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BoostAppInfo;

import java.util.List;

class BatteryScanTask extends ModernAsyncTask<Void, Void, Void>
{
  final BatteryActivity activity;

  BatteryScanTask(BatteryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    List<BoostAppInfo> apps;
    int index;
    try
    {
      // If no group exists yet, the error is logged and nothing is killed.
      apps = this.activity.adapter.getGroupAt(0).getApps();
      index = -1 + apps.size();
    }
    catch (Exception e)
    {
      Logger.error(BatteryActivity.TAG, e);
      return null;
    }
    try
    {
      // Walk backwards so removing a child keeps the remaining indexes valid
      for (; index >= 0; index--)
      {
        // This is checked before each app, so a cancel stops the loop between kills.
        if (isCancelled())
          return null;
        BoostAppInfo app = apps.get(index);
        if (app.isChecked())
        {
          this.activity.boostCommand.killPackage(app.packageName);
          // Freed memory is summed as each app is killed; for example, apps of 30 and 12 add 42.
          this.activity.freedMemory += app.memorySize;
          Message message = this.activity.handler.obtainMessage(3);
          message.arg1 = 0;
          // Group 0 at the current index is still the right row, because every higher index has
          // already been handled.
          message.arg2 = index;
          this.activity.handler.sendMessage(message);
          // The removal message is queued ahead of this runnable, so the handler removes the row
          // before the animation starts.
          this.activity.handler.post(new BatteryRefreshRunnable(this));
          // Wait until the animation listener notifies the lock
          synchronized (this.activity.lock)
          {
            this.activity.lock.wait();
          }
        }
      }
      // A 250 ms pause comes before onPostExecute reports the clean as finished.
      Thread.sleep(250L);
      return null;
    }
    catch (Exception e)
    {
      Logger.error(BatteryActivity.TAG, e);
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
    try
    {
      this.activity.onCleanFinished();
      return;
    }
    catch (Throwable e)
    {
    }
  }

  @Override
  protected void onPreExecute()
  {
    try
    {
      this.activity.onCleanStarted();
      return;
    }
    catch (Throwable e)
    {
    }
  }

  @Override
  protected void onCancelled()
  {
    try
    {
      this.activity.onCleanFinished();
      return;
    }
    catch (Throwable e)
    {
    }
  }
}
