/*
 * Runnable that zeroes the static FloatWindowDigitalView.counter, which all digital views share;
 * run never touches the stored view.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class DigitalResetTask implements Runnable {
    final FloatWindowDigitalView digitalView;

    DigitalResetTask(FloatWindowDigitalView digitalView) {
        this.digitalView = digitalView;
    }

    @Override
    public void run() {
        FloatWindowDigitalView.counter = 0;
    }
}
