/*
 * Runnable posted by PatternCompleteListener that clears the lock activity's pattern view once its
 * delay has elapsed.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

class DelayedAction implements Runnable {

    final PatternCompleteListener owner;

    DelayedAction(PatternCompleteListener patternCompleteListener) {
        owner = patternCompleteListener;
    }

    @Override
    public void run() {
        owner.activity.patternView.clearPattern();
    }
}
