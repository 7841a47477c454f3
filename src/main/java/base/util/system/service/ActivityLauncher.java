/*
 * Gets a typed system service.
 */
package base.util.system.service;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Gives the system's activity manager.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static ActivityManager getActivityManager(Context context) {
        // getSystemService returns Object, hence the cast.
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
