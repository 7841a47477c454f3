/*
 * Runs loadApps on a worker thread, then clears refreshing so that startRefresh can run another
 * load.
 */
package lanbetra.toolbox.full.applock_plug_in.manager;

class RefreshThread extends Thread {
    final AppLockManager manager;

    RefreshThread(AppLockManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.loadApps();
        manager.refreshing = false;
    }
}
