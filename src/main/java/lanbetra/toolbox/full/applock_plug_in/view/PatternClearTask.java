/*
 * Runnable that clears the drawn pattern on the lock pattern view reached through the adapter, so
 * a checked pattern disappears after a delay.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class PatternClearTask implements Runnable {
        final PatternListenerAdapter listener;

    PatternClearTask(PatternListenerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.patternView.lockPatternView.clearPattern();
    }
    }
