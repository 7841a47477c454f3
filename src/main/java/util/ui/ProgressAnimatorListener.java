package util.ui;

import com.a.a.a_2;
import com.a.a.b_2;

class ProgressAnimatorListener implements b_2 {

    final PercentView view;
    final CompletionCallback completionCallback;
    final int target;

    ProgressAnimatorListener(final PercentView view, final CompletionCallback completionCallback, int target) {
        this.view = view;
        this.completionCallback = completionCallback;
        this.target = target;
    }

    @Override
    public void a(a_2 animator) {
    }

    @Override
    public void b(a_2 animator) {
        // Reports the target fixed at creation, already wrapped to max, not the value on screen.
        // The other callbacks do nothing.
        if (completionCallback != null) completionCallback.onCompleted(target);
    }

    @Override
    public void c(a_2 animator) {
    }

    @Override
    public void d(a_2 animator) {
    }

}
