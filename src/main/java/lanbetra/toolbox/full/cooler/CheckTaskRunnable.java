/*
 * CpuTempCheckTask posts this with a delay when usage stays low, and running it calls the
 * activity's nothing-to-cool handler.
 */
package lanbetra.toolbox.full.cooler;

class CheckTaskRunnable implements Runnable {
    final CpuTempCheckTask task;

    CheckTaskRunnable(CpuTempCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onNothingToCool();
    }
}
