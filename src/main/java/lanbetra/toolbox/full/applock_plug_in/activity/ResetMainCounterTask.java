/*
 * Runnable that sets the static MainActivity.errorCount, shared by all MainActivity instances,
 * back to zero.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class ResetMainCounterTask implements Runnable {

    final MainActivity activity;

    ResetMainCounterTask(MainActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        MainActivity.errorCount = 0;
    }
}
