/*
 * Restarts the junk scan on any broadcast it receives and ignores the intent's contents. It does
 * so only when the screen's root view exists and no scan or clean is in progress.
 */
package lanbetra.toolbox.full.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CleanReceiver extends BroadcastReceiver {
    final AClean owner;

    CleanReceiver(AClean clean) {
        this.owner = clean;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.owner.rootView != null && !this.owner.isScanning() && !this.owner.isCleaning()) {
            this.owner.restartScan();
        }
    }
}
