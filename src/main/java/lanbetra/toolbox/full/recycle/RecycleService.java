/*
 * Clears expired files from the recycle bin each time the service is started. The work runs on a
 * new thread, off the main thread, and that thread then stops the service for the start it served.
 */
package lanbetra.toolbox.full.recycle;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with each clean: empties the recycle bin of the files whose seven days are over.
 */
public class RecycleService extends Service {

    final RecycleServiceHandler handler = new RecycleServiceHandler(this);

    Context getContext() {
        return this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RecycleManager.clearEmptyRecycled(getContext());
                // stopSelf(startId) stops the service only if this was its latest start, so a
                // clear begun by a later start is not cut short.
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed mid-clear, the system does not restart the service,
        // and the next start clears again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
