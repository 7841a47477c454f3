/*
 * Passes each received intent's extras to the shared BoostStatsHolder instance; the registration
 * it is built with is only stored.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the memory and battery figures a broadcast carries in BoostStatsHolder.
 */
public class BoostBroadcastReceiver extends BroadcastReceiver {
    final ReceiverRegistration registration;

    public BoostBroadcastReceiver(ReceiverRegistration registration) {
        this.registration = registration;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras returns null for an intent with no extras, and that null is passed on as it
        // is.
        BoostStatsHolder.getInstance().loadFromBundle(intent.getExtras());
    }
}
