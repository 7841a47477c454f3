package lanbetra.toolbox.full.cooler;

/**
 * Posted when no apps are listed, to call onNothingToCool after the scan views are hidden.
 */
class DelayedFinishRunnable implements Runnable {
    final AppCoolingTask task;
    DelayedFinishRunnable(AppCoolingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onNothingToCool();
    }
}
