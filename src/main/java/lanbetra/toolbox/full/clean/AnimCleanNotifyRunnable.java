/*
 * Passes the clean task's cleaned size to AppPrefs.addCleanedSize. CleanAnimationListener starts
 * it on a new thread once the clean animation ends.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;

class AnimCleanNotifyRunnable implements Runnable {
    final CleanAnimationListener listener;

    AnimCleanNotifyRunnable(CleanAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppPrefs.addCleanedSize(this.listener.owner.getContext(), this.listener.owner.cleanTask.cleanedSize);
    }
}
