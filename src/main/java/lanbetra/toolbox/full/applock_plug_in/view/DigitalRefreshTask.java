/*
 * Runnable that calls refresh on the FloatWindowDigitalView it was built with, so a refresh can be
 * scheduled to run later.
 */
package lanbetra.toolbox.full.applock_plug_in.view;

class DigitalRefreshTask implements Runnable {
        final FloatWindowDigitalView digitalView;

    DigitalRefreshTask(FloatWindowDigitalView digitalView) {
        this.digitalView = digitalView;
    }

    @Override
    public void run() {
        digitalView.refresh();
    }
    }
