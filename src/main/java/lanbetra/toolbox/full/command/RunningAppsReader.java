/*
 * Turns each process that AndroidProcesses finds into an ActivityManager.RunningAppProcessInfo.
 * Callers that expect the activity manager's entries can then use the /proc list instead.
 */
package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The app processes read from /proc, as the process entries the activity manager reports.
 */
public final class RunningAppsReader {

    private RunningAppsReader() {
    }

    public static Collection getRunningApps(Context context) {
        List<ActivityManager.RunningAppProcessInfo> apps = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        for (Object process : AndroidProcesses.getRunningAppProcesses()) {
            AndroidAppProcess app = (AndroidAppProcess) process;
            // Only the name and pid are filled in. The package list is null, so callers must
            // derive the package from the name.
            apps.add(new ActivityManager.RunningAppProcessInfo(app.name, app.pid, null));
        }
        return apps;
    }
}
