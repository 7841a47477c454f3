/*
 * Sleeps 1.5 seconds in doInBackground, then onPostExecute finishes the activity it was given; an
 * interrupt is swallowed and only cuts the wait short.
 */
package lanbetra.toolbox.full;

import lanbetra.android.os.ModernAsyncTask;

/**
 * Holds the loading screen while its title intro (1.5 s) plays, then closes it.
 */
class LoadResTask extends ModernAsyncTask<Void, Void, Void> {

    final LoadResActivity activity;

    LoadResTask(LoadResActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException ignore) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
    }
}
