/*
 * Woken by the reminder alarm: reads the "reminder" extra and runs the low-memory check or the
 * junk notification that matches it, then stops at once. Any other value, or a null intent, does
 * nothing but stop.
 */
package lanbetra.toolbox.full.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import lanbetra.toolbox.full.boost.BoostManager;
import lanbetra.toolbox.full.notifier.JunkNotifier;

/**
 * Woken by the reminder alarm: runs the check of the reminder type the alarm carries.
 */
public class SmartReminderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, so each branch checks it before reading the extra.
        if (intent != null && BoostManager.logTag.equals(intent.getStringExtra("reminder"))) {
            BoostManager.getInstance(getApplicationContext()).checkLowMemory();
        } else if (intent != null && JunkNotifier.TYPE.equals(intent.getStringExtra("reminder"))) {
            JunkNotifier.getInstance(this).notifyJunk();
        }
        // Stops for this start id only, so a later alarm's start keeps the service alive.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
