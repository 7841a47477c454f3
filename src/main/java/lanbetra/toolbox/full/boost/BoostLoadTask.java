/*
 * Runs the process cleanup and then reloads memory and storage stats on BoostManager in the
 * background, telling its BoostStateListener onStart before and onFinish after.
 */
package lanbetra.toolbox.full.boost;

import base.util.Logger;

import lanbetra.android.os.ModernAsyncTask;

class BoostLoadTask extends ModernAsyncTask<Void, Void, Void> {
    final BoostManager manager;

    BoostLoadTask(BoostManager manager) {
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // If cleanup fails, the stats reload is skipped, but the error is only logged, so onFinish
        // still reaches the listener.
        try {
            manager.runCleanup();

            manager.loadMemoryStats();
        } catch (Exception e) {
            Logger.error(BoostManager.logTag, e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (manager.getListener() != null) {
            manager.getListener().onFinish();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (manager.getListener() != null) {
            manager.getListener().onStart();
        }
    }
}
