/*
 * Drives BoostFragment by message code on the looper this Handler was created on. Code 0 starts a
 * BoostTask, 1 adds an app, 2 removes one by index, 3 clears the list, 4 sorts and refreshes, 5
 * updates the status text and progress, and 7 animates away the first row.
 */
package lanbetra.toolbox.full.boost;

import android.os.Handler;
import android.os.Message;

import base.util.Logger;

import lanbetra.toolbox.full.clean.ProgressViewHelper;

class BoostHandler extends Handler {
  final BoostFragment fragment;

  BoostHandler(BoostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    try {
      switch (msg.what) {
        case 0:
          // This check keeps a second start message from launching a parallel task.
          if (!fragment.isTaskRunning()) {
            fragment.boostTask = new BoostTask(fragment);
            fragment.boostTask.execute();
          }
          break;
        case 1:
          BoostAppInfo boostAppInfo = (BoostAppInfo) msg.obj;
          fragment.appAdapter.add(boostAppInfo);
          fragment.refreshState(false);
          break;
        case 2:
          fragment.appAdapter.removeAt(msg.arg1);
          break;
        case 3:
          fragment.appAdapter.clear();
          break;
        case 4:
          fragment.appAdapter.sortItems();
          fragment.updateMemoryInfo();
          fragment.refreshState(false);
          fragment.updateButtonState();
          break;
        case 5:
          // obj is shown after a leading space, and arg1 and arg2 are passed unchanged to
          // ProgressViewHelper.setProgress.
          ProgressViewHelper.setTextSafely(fragment.statusText, " " + msg.obj);
          ProgressViewHelper.setProgress(fragment.progressBar, msg.arg1, msg.arg2);
          break;
        case 7:
          if (fragment.dismissAdapter.getCount() > 0) {
            // The message requeues itself every 800 ms while rows remain, so the list empties one
            // row at a time and the loop stops once the count reaches zero.
            fragment.handler.sendEmptyMessageDelayed(7, 800L);
            fragment.dismissAdapter.animateDismiss(java.util.Collections.singletonList(0));
          }
          break;
      }
    } catch (Exception e) {
      Logger.error(BoostFragment.TAG, e);
    }

  }
}
