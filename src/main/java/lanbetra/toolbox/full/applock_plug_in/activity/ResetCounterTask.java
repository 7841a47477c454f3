/*
 * Zeroes the static LockPatternActivity.errorCount when run, so every activity instance sees the
 * reset count.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class ResetCounterTask implements Runnable {

    final LockPatternActivity activity;

    ResetCounterTask(LockPatternActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        LockPatternActivity.errorCount = 0;
    }
}
