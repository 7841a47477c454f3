/*
 * Checks whether this app holds the KILL_BACKGROUND_PROCESSES permission.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app may stop other apps' background processes.
 */
public final class ProcessUtil {

    private ProcessUtil() {
    }

    public static boolean canKill(Context context) {
        // Passes when either the calling process or this app holds the permission.
        return context.checkCallingOrSelfPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES) == PackageManager.PERMISSION_GRANTED;
    }
}
