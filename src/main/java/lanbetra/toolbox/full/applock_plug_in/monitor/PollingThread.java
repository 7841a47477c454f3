/*
 * Background loop that calls the monitor's checkForeground about every 500 ms while the monitor's
 * running flag is true.
 */
package lanbetra.toolbox.full.applock_plug_in.monitor;

/**
 * 名称: PollingThread
 */
class PollingThread extends Thread {
    final ForegroundMonitor monitor;

    PollingThread(ForegroundMonitor foregroundMonitor) {
        monitor = foregroundMonitor;
    }

    @Override
    public void run() {
        super.run();
        while (monitor.running.get()) {
            monitor.checkForeground();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop goes on; only clearing running stops
                // it.
                e.printStackTrace();
            }
        }
    }
}
