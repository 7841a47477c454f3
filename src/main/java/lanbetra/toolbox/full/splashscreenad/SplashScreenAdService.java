/*
 * Receives the app-lock commands as start intents: "start_applock" starts the foreground monitor
 * and binds to AssistService once. The binding lasts until this service is destroyed. Being
 * sticky, the service is restarted after the process dies.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import lanbetra.toolbox.full.applock_plug_in.monitor.ForegroundMonitor;

/**
 * The background service that the app-lock commands are sent to: "start_applock" starts the
 * foreground monitor, and the service stays bound to AssistService so that it keeps running.
 */
public class SplashScreenAdService extends Service {

    /**
     * Does nothing on connect or disconnect: only the binding itself matters.
     */
    private final ServiceConnection assistConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private boolean assistBound;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "start_applock".equals(intent.getStringExtra("command"))) {
            ForegroundMonitor.getInstance().start();
            if (!assistBound) {
                // bindService returns false when it cannot bind, which leaves the flag false, so
                // the next command tries again.
                assistBound = bindService(new Intent(this, AssistService.class), assistConnection, BIND_AUTO_CREATE);
            }
        }
        // Sticky: after a kill the system restarts the service with a null intent, which skips the
        // branch above, so the monitor is not started again until a new command arrives.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unbinds only what was bound, since unbinding an unbound connection throws.
        if (assistBound) {
            unbindService(assistConnection);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
