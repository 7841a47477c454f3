package lanbetra.toolbox.full.splashscreenad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that the app-lock commands are sent to.
 */
public class SplashScreenAdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
