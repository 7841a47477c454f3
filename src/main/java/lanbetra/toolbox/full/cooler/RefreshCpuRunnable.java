package lanbetra.toolbox.full.cooler;

/**
 * Restarts the scan alarm by cancelling the current one and then scheduling it again.
 */
class RefreshCpuRunnable implements Runnable {

    final CpuCoolerHelper helper;

    RefreshCpuRunnable(CpuCoolerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.cancelScanAlarm();
        helper.scheduleScanAlarm();
    }
}
