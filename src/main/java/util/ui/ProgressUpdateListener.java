package util.ui;

import com.a.a.ao;
import com.a.a.av;

class ProgressUpdateListener implements av {
    final PercentView view;
    final ProgressListener listener;

    ProgressUpdateListener(PercentView view, ProgressListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void a(ao animation) {
        // Forwards each update value to the listener; a null listener is skipped.
        int progress = (Integer) animation.l();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }
}
