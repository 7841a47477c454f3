/*
 * Reacts only to a finished pattern: it hands the cells to LockPatternActivity.handlePattern, then
 * posts DelayedAction to clear the drawing 500 ms later. Other pattern events are ignored.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.os.Handler;

import java.util.List;

import lanbetra.toolbox.full.applock_plug_in.view.PatternCell;
import lanbetra.toolbox.full.applock_plug_in.view.PatternListener;

class PatternCompleteListener implements PatternListener {

    final LockPatternActivity activity;

    PatternCompleteListener(LockPatternActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List<PatternCell> nodes) {
        activity.handlePattern(nodes);
        // The Handler binds to the calling thread's looper.
        new Handler().postDelayed(new DelayedAction(this), 500);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> nodes) {
    }
}
