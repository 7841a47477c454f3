/*
 * Moves a CountDownProgressView's progress one unit per tick, up or down by its progress type, and
 * reschedules itself on the view's message queue.
 */
package util.ui;

class CountDownTicker implements Runnable {

    final CountDownProgressView view;

    CountDownTicker(CountDownProgressView view) {
        this.view = view;
    }

    public void run() {
        // Clears any pending post of this runnable so repeated starts do not run two tick chains.
        view.removeCallbacks(this);

        switch (view.progressType) {
            case COUNT:
                view.progress += 1;
                break;
            case COUNT_BACK:
                view.progress -= 1;
                break;
            default:
                break;
        }

        // count up or down while the progress stays within 0..100
        if (view.progress < 0 || view.progress > 100) {
            view.progress = view.onProgressOutOfRange(view.progress);
        } else {
            if (null != view.listener) {
                view.listener.onValueChanged(view.progress);
            }

            view.invalidate();
            // The delay is a sixtieth of the duration, e.g. 6000 ms gives a tick every 100 ms;
            // leaving 0..100 ends the chain.
            view.postDelayed(view.ticker, view.duration / 60L);
        }
    }
}
