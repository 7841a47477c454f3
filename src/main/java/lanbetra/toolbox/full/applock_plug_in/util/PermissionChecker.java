/*
 * Reports usage access as granted only when UsageStatsUtil says the settings screen is available
 * and usage stats are present.
 */
package lanbetra.toolbox.full.applock_plug_in.util;

import android.content.Context;

import base.util.UsageStatsUtil;

/**
 * 名称：PermissionChecker
 */
public class PermissionChecker {
    public static boolean isAccessGranted(Context context) {
        return UsageStatsUtil.isUsageAccessSettingsAvailable(context)
                && UsageStatsUtil.hasUsageStats(context);
    }
}
