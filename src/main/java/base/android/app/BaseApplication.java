/*
 * Keeps a static reference to the running Application so that any code can get an application
 * Context. instance is null until onCreate runs, so calling getAppContext earlier throws
 * NullPointerException.
 */
package base.android.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    protected static BaseApplication instance = null;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    // ------------------------------------------------------------------------
    // :: Lifecycle
    // ------------------------------------------------------------------------

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
