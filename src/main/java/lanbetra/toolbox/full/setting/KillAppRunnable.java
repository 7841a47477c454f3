/*
 * When run, sends a broadcast with a fixed kill action string through the settings context; what
 * happens next is up to its receivers.
 */
package lanbetra.toolbox.full.setting;

import android.content.Intent;

class KillAppRunnable implements Runnable {

    final ASetting settings;

    KillAppRunnable(ASetting settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        this.settings.sendBroadcast(new Intent("com.topcleaner.booster_lanbetra.toolbox.full.kill"));
    }
}
