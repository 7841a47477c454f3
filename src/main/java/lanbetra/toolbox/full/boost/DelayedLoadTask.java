/*
 * Reloads memory and storage stats on BoostManager after a 500 ms pause in the background,
 * bracketing the work with onLoading and onLoaded on its BoostLoadListener.
 */
package lanbetra.toolbox.full.boost;

import base.util.Logger;

import lanbetra.android.os.ModernAsyncTask;

class DelayedLoadTask extends ModernAsyncTask<Void, Void, Void> {
  final BoostManager manager;

  DelayedLoadTask(BoostManager manager) {
    this.manager = manager;
  }

  @Override
  protected Void doInBackground(Void... params) {
    try {
      // An interrupted sleep is caught below, in which case the stats are not reloaded but
      // onLoaded still fires.
      Thread.sleep(500L);
      manager.loadMemoryStats();
    } catch (Exception e) {
      Logger.error(BoostManager.logTag, e);
    }

    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    if (manager.getLoadListener() != null) {
      manager.getLoadListener().onLoaded();
    }
  }

  @Override
  protected void onPreExecute() {
    if (manager.getLoadListener() != null) {
      manager.getLoadListener().onLoading();
    }
  }
}
