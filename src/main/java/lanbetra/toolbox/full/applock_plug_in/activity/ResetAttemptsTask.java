/*
 * Runnable that resets the shared static LockPatternActivity.errorCount to zero whenever it runs.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class ResetAttemptsTask implements Runnable {

    final LockPatternActivity activity;

    ResetAttemptsTask(LockPatternActivity ctx) {
        activity = ctx;
    }

    @Override
    public void run() {
        LockPatternActivity.errorCount = 0;
    }
}
