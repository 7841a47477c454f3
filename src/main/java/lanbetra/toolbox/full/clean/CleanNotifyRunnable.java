/*
 * Background job started by AutoCleanListener. It passes the clean task's cleaned size to
 * AppPrefs.addCleanedSize and reads that size when it runs, not when it is constructed.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;

class CleanNotifyRunnable implements Runnable {
    final AutoCleanListener listener;

    CleanNotifyRunnable(AutoCleanListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppPrefs.addCleanedSize(this.listener.owner.getContext(), this.listener.owner.cleanTask.cleanedSize);
    }
}
