/*
 * Runnable that zeroes the static FloatWindowPatternView.counter when run; run never reads the
 * stored view.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class PatternStateResetTask implements Runnable {
        final FloatWindowPatternView patternView;

    PatternStateResetTask(FloatWindowPatternView patternView) {
        this.patternView = patternView;
    }

    @Override
    public void run() {
        FloatWindowPatternView.counter = 0;
    }
    }
