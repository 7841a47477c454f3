/*
 * Runnable that calls refresh() on the held MainActivity whenever it is run.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class MainRefreshTask implements Runnable {

    final MainActivity activity;

    MainRefreshTask(MainActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
