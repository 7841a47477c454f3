/*
 * Runs on the thread that created it and applies list changes to the owning fragment's adapter by
 * message code: 0 starts a load, 1 adds an item, 2 removes one, 3 refreshes, and 5 updates
 * progress.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Handler;
import android.os.Message;

import base.util.ui.listview.GroupItem;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class IgnoreListHandler
  extends Handler
{
  final FIgnorelist owner;
  
  IgnoreListHandler(FIgnorelist owner)
  {
    super();
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // Messages that arrive before the adapter exists are dropped.
    if (this.owner.adapter == null) {
      return;
    }
    switch (msg.what)
    {
    case 0: 
      // A second load request is ignored while one is still running.
      if ((this.owner.loadTask != null) && (this.owner.loadTask.getStatus() == ModernAsyncTask.Status.RUNNING)) {
        break;
      }
      this.owner.loadTask = new LoadIgnoreListTask(this.owner);
      this.owner.loadTask.execute(new Void[0]);
      break;
    case 1: 
      IgnoreItem item = (IgnoreItem)msg.obj;
      this.owner.adapter.addChild((GroupItem)this.owner.groupMap.get(item.category), item);
      break;
    case 2: 
      this.owner.adapter.removeChild(msg.arg1, msg.arg2);
      break;
    case 3: 
      this.owner.adapter.refresh();
      break;
    case 5: 
      ProgressViewHelper.setStatusText(this.owner.statusText, "" + msg.obj);
      ProgressViewHelper.setProgress(this.owner.progressBar, msg.arg1, msg.arg2);
      // Progress stays visible until arg1 reaches arg2: arg1 3 of arg2 10 shows it, and 10 of 10
      // hides it.
      if (msg.arg1 < msg.arg2) {
        ProgressViewHelper.setViewVisible(this.owner.progressLayout, true);
      } else {
        ProgressViewHelper.setViewVisible(this.owner.progressLayout, false);
      }
      break;
    default: 
      break;
    }
  }
}
