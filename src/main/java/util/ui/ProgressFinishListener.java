package util.ui;

import com.a.a.ao;
import com.a.a.av;

class ProgressFinishListener implements av {

    final PercentView view;
    final ProgressListener listener;
    final int target;

    ProgressFinishListener(final PercentView view, final ProgressListener listener, int target) {
        this.view = view;
        this.listener = listener;
        this.target = target;
    }

    @Override
    public void a(ao animation) {
        int progress = (Integer) animation.l();

        // Values below the target, including the run-up through the target minus 5, never reach
        // the listener.
        if (null != listener && progress >= target) {
            listener.onProgressChanged(progress);
        }
    }
}
