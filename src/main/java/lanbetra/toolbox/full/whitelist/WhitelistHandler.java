/*
 * Applies list and progress changes by message code on the looper it was created with. Code 0
 * starts a WhitelistTask unless one is running; 1 adds msg.obj; 2 removes position arg1; 3 clears;
 * 4 sorts; 5 updates progress.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class WhitelistHandler extends Handler
{
  final WhitelistUserFragment owner;

  WhitelistHandler(WhitelistUserFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Messages that arrive while the fragment has no adapter are dropped.
    if (this.owner.adapter == null)
      return;
    switch (msg.what)
    {
    case 0:
      if (this.owner.task != null && this.owner.task.getStatus() == ModernAsyncTask.Status.RUNNING)
        return;
      this.owner.task = new WhitelistTask(this.owner);
      this.owner.task.execute(new Void[0]);
      return;
    case 1:
      this.owner.adapter.addItem((WhitelistItem)msg.obj);
      return;
    case 2:
      this.owner.adapter.removeItem(msg.arg1);
      return;
    case 3:
      this.owner.adapter.clearItems();
      return;
    case 4:
      this.owner.adapter.sortItems();
      return;
    case 5:
      ProgressViewHelper.setTextSafely(this.owner.progressText, msg.obj + "");
      ProgressViewHelper.setProgress(this.owner.progressBar, msg.arg1, msg.arg2);
      // Progress shows arg1 of arg2; the layout stays visible while arg1 < arg2, e.g. at 3 of 10,
      // and hides at 10 of 10.
      if (msg.arg1 < msg.arg2)
      {
        ProgressViewHelper.setViewVisible(this.owner.progressLayout, true);
        return;
      }
      ProgressViewHelper.setViewVisible(this.owner.progressLayout, false);
      return;
    default:
      return;
    }
  }
}
