/*
 * Checks usage-statistics access: whether usage queries return any data, and whether a settings
 * screen exists for granting access. Both methods use API 21 classes with the lint check
 * suppressed, so callers must check the API level first.
 */
package base.util;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.List;

public class UsageStatsUtil {
    @SuppressLint("NewApi")
    public static boolean hasUsageStats(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Queries all time from epoch 0 to now. Without usage access the list comes back empty, so
        // a non-empty list implies access was granted.
        List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, now);
        return (usageStats != null && !usageStats.isEmpty());
    }
    
    @SuppressLint("NewApi")
    public static boolean isUsageAccessSettingsAvailable(Context context){
        PackageManager packageManager = context.getPackageManager();
        Intent usageAccessSettings = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(usageAccessSettings, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity resolves the usage-access settings intent.
        return (resolveInfoList.size() > 0);
    }
}
