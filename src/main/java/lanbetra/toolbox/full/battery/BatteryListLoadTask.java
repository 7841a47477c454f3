/*
 * Loads the list of apps to clean. onPreExecute asks BatteryTimeUpManager whether a fresh scan is
 * due. If it is, it queues a clear (code 4) and a new empty group (code 2) on the activity's
 * handler. doInBackground then runs the activity's boost command with this task as listener. Each
 * app reported to onUpdate that passes the system-app filter is sent as a code 1 message to join
 * group 0. The handler handles messages in order, so the clear and the group creation land before
 * any app is added. Whether the task ends normally or is cancelled, showResults prunes empty
 * groups and shows either the list or a result screen.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BatteryTimeUpManager;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.BaseCommand;
import lanbetra.toolbox.full.command.CommandEvent;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;

import base.util.AppUtil;
import util.ui.EmptyViewHelper;

class BatteryListLoadTask extends ModernAsyncTask<Void, Void, Void>
  implements CommandListener
{
  final BatteryActivity activity;

  BatteryListLoadTask(BatteryActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Runs once loading stops. It hides the loading view, shows the list, then removes empty groups.
   */
  private void showResults()
  {
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.listView.setVisibility(View.VISIBLE);
    // The loop walks from the last group down, so removeGroup never shifts an index that is still
    // to be visited.
    for (int i = -1 + this.activity.adapter.getGroupCount(); i >= 0; i--)
    {
      if (this.activity.adapter.getGroupAt(i).getApps().size() == 0)
        this.activity.adapter.removeGroup(i);
    }
    // With no groups left, ResultHelper.showResult is called with 3 and -1. Otherwise the first
    // group is expanded.
    if (this.activity.adapter.isEmpty())
      ResultHelper.showResult(this.activity.getContext(), 3, -1L);
    else
      this.activity.listView.expandGroup(0);
    // The time-up timer is reset only when the boost command reports that its kill step finished.
    if ((this.activity.boostCommand != null) && (this.activity.boostCommand.isKillFinished()))
      BatteryTimeUpManager.getInstance(this.activity.getContext()).resetTimer();
    ToolbarHelper.setButtonBackground(this.activity);
    ToolbarHelper.setButtonTextColorRes(this.activity, R.color.e6);
    EmptyViewHelper.showEmptyView(this.activity.getContext(), this.activity.listView, R.string.bo);
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    try
    {
      // The command runs only when a scan is due (notTimeUp is false) and a command exists.
      // Otherwise no clear was sent, so the list keeps what it already held.
      if ((!this.activity.notTimeUp) && (this.activity.boostCommand != null))
      {
        this.activity.boostCommand.setCancelled(false);
        // Registering this task makes each app the command finds arrive in onUpdate.
        this.activity.boostCommand.setListener(this);
        this.activity.boostCommand.run();
      }
      return null;
    }
    catch (Throwable e)
    {
    }
    return null;
  }

  @Override
  public void onComplete(CommandEvent event)
  {
  }

  @Override
  public void onFinish(Context context, BaseCommand command, long value1, long value2)
  {
  }

  @Override
  public void onStart(Context context, BaseCommand command, long value1, long value2)
  {
  }

  @Override
  public void onUpdate(CommandEvent event)
  {
    // Events with no data are ignored.
    if ((event == null) || (event.getData() == null))
      return;
    BoostAppInfo app = (BoostAppInfo)event.getData();
    // Skip system apps unless whitelisted, and always skip Google Play services
    if (((AppUtil.isSystemApp(this.activity.getContext(), app.packageName)) && (!WhitelistDbHelper.googlePackages.contains(app.packageName))) || ("com.google.android.gms".equals(app.packageName)))
      return;
    // The adapter is changed only through this message, so the change happens on the handler's
    // thread rather than the caller's.
    Message message = this.activity.handler.obtainMessage(1);
    message.obj = event.getData();
    this.activity.handler.sendMessage(message);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    try
    {
      showResults();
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
      this.activity.loadingView.setVisibility(View.VISIBLE);
      this.activity.listView.setVisibility(View.GONE);
      // A count of 1 forces a scan whatever the timer says. Otherwise the timer decides, and a due
      // scan first clears the old list with code 4.
      if (BatteryTimeUpManager.getInstance(this.activity.getContext()).getCount() == 1)
      {
        this.activity.notTimeUp = false;
      }
      else
      {
        this.activity.notTimeUp = BatteryTimeUpManager.getInstance(this.activity.getContext()).isNotTimeUp();
        if (!this.activity.notTimeUp)
        {
          Message clearMessage = this.activity.handler.obtainMessage(4);
          this.activity.handler.sendMessage(clearMessage);
        }
      }
      if (!this.activity.notTimeUp)
      {
        // Code 2 is queued here, before the background work starts, so the group exists before any
        // code 1 message is handled.
        Message message = this.activity.handler.obtainMessage(2);
        this.activity.handler.sendMessage(message);
      }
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
      // A cancelled load still shows whatever was loaded up to that point.
      showResults();
      return;
    }
    catch (Throwable e)
    {
    }
  }
}
