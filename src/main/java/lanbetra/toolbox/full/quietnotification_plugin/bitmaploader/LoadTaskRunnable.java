/*
 * Wraps a LoadBitmapTask as a Runnable; run simply delegates to the task's own run method.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

class LoadTaskRunnable implements Runnable {
    final BitmapLoader loader;
    final LoadBitmapTask task;

    LoadTaskRunnable(BitmapLoader bitmapLoader, LoadBitmapTask loadBitmapTask) {
        loader = bitmapLoader;
        task = loadBitmapTask;
    }

    @Override
    public void run() {
        task.run();
    }
}
