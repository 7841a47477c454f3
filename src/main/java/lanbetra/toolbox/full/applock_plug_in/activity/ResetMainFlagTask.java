/*
 * When run, resets the static MainActivity.errorCount to zero for every instance.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class ResetMainFlagTask implements Runnable {

    final MainActivity activity;

    ResetMainFlagTask(MainActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        MainActivity.errorCount = 0;
    }
}
