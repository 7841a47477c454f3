/*
 * Hands out an AssistBinder to whatever binds, and is bound by SplashScreenAdService.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service SplashScreenAdService binds to, handing it an AssistBinder.
 */
public class AssistService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AssistBinder(this);
    }
}
