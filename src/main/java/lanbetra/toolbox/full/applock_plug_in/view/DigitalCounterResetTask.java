/*
 * Runnable that sets the static FloatWindowDigitalView.counter back to zero when run; run never
 * reads the stored view.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class DigitalCounterResetTask implements Runnable {
        final FloatWindowDigitalView digitalView;

    DigitalCounterResetTask(FloatWindowDigitalView digitalView) {
        this.digitalView = digitalView;
    }

    @Override
    public void run() {
        FloatWindowDigitalView.counter = 0;
    }
    }
