/*
 * Runnable that sets the static FloatWindowPatternView.counter, which all pattern views share,
 * back to zero; run never reads the stored view.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class PatternCounterResetTask implements Runnable {
        final FloatWindowPatternView patternView;

    PatternCounterResetTask(FloatWindowPatternView patternView) {
        this.patternView = patternView;
    }

    @Override
    public void run() {
        FloatWindowPatternView.counter = 0;
    }
    }
