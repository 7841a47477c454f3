/*
 * Connects pattern drawing events to FloatWindowPatternView. Only a finished pattern triggers any
 * action: it is checked at once and cleared from the view half a second later. The other callbacks
 * do nothing.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

import android.os.Handler;

import java.util.List;

class PatternListenerAdapter implements PatternListener {
    final FloatWindowPatternView patternView;

    PatternListenerAdapter(FloatWindowPatternView patternView) {
        this.patternView = patternView;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        patternView.checkPattern(pattern);
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the UI thread delivering touch events.
        new Handler().postDelayed(new PatternClearTask(this), 500L);
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }
}
