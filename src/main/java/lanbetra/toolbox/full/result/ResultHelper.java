/*
 * Builds the suggestion rows for the result screen and launches that screen. buildResultItems
 * picks a builder by result type. Each builder adds opt-in rows only for features still off and
 * always ends with a type 2 row that has no button or action. Each notification row carries a
 * Runnable that switches its feature on and marks the row done. The test that adds the row checks
 * the same setting, so after the action runs the row is left out of later lists.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.os.Bundle;

import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.app.activity.ActivityLauncher;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.splashscreenad.AppUsageHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultHelper {

    /**
     * Type 2 has no case, so like any unknown type it yields an empty list. Clean and boost give
     * up to three rows, battery and cpu up to two.
     */
    public static List<ResultItem> buildResultItems(Context context, int resultType) {
        List<ResultItem> resultItems = new ArrayList<ResultItem>();

        switch (resultType) {
            case 0: {
                addCleanItems(context, resultItems);
                break;
            }

            case 1: {
                addBoostItems(context, resultItems);
                break;
            }

            case 3: {
                addBatteryItems(context, resultItems);
                break;
            }

            case 4: {
                addCpuItems(context, resultItems);
                break;
            }
        }

        return resultItems;
    }

    public static void showResult(Context context, int resultType, long sizeFreed) {
        try {
            // Posted before the launch. A failure while posting is printed, and the activity still
            // starts.
            EventBus.getDefault().post(new ResultLaunchEvent(ResultActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle extras = new Bundle();
        // The type and the freed size reach the started activity only through these two keys.
        extras.putInt("key_result_type", resultType);
        extras.putLong("key_result_total_size", sizeFreed);
        ActivityLauncher.startActivityWithExtras(context, ResultActivity.class, extras);
    }

    private static void addCleanItems(Context context, List<ResultItem> list) {
        // The applock row is hidden only when the "start_applock" preference (default true) is set
        // and usage access is granted. With the preference unset and no usage access, the row is
        // shown.
        boolean applockLocked = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("start_applock", true)
                && AppUsageHelper.hasUsageAccess(context);

        if (!applockLocked) {
            ResultItem applockItem = new ResultItem();
            applockItem.setTitle(context.getString(R.string.bg));
            applockItem.setSubtitle(context.getString(R.string.mc));
            applockItem.setColor(R.color.d3);
            applockItem.setIcon(context.getResources().getDrawable(R.drawable.iv));
            applockItem.setButtonText(context.getString(R.string.i3));
            applockItem.setType(1);
            applockItem.setDone(false);
            // ApplockSplashAction only opens the screen and logs; it never marks this row done.
            applockItem.setAction(new ApplockSplashAction(context));

            list.add(applockItem);
        }

        int junkNotifLevel = AppPrefs.getJunkNotifLevel(context);

        // Shown only at level 0, the one value that JunkNotifAction moves to 1.
        if (junkNotifLevel == 0) {
            ResultItem junkNotifItem = new ResultItem();
            junkNotifItem.setTitle(context.getString(R.string.hy));
            junkNotifItem.setSubtitle(context.getString(R.string.hx));
            junkNotifItem.setColor(R.color.cp);
            junkNotifItem.setIcon(context.getResources().getDrawable(R.drawable.lo));
            junkNotifItem.setButtonText(context.getString(R.string.i3));
            // Type 1 marks a row with a button that runs its action. JunkNotifAction sets done to
            // true after switching the level.
            junkNotifItem.setType(1);
            junkNotifItem.setDone(false);
            junkNotifItem.setAction(new JunkNotifAction(context, junkNotifItem));

            list.add(junkNotifItem);
        }

        // Added in every case, last, with no color, button text or action, so its color stays 0
        // and getAction returns null.
        ResultItem trialItem = new ResultItem();
        trialItem.setTitle(context.getString(R.string.hn));
        trialItem.setSubtitle(context.getString(R.string.hm));
        trialItem.setIcon(context.getResources().getDrawable(R.drawable.mm));
        trialItem.setType(2);

        list.add(trialItem);
    }

    private static void addBoostItems(Context context, List<ResultItem> list) {
        // Same test as the clean list; only the action differs, and it logs a boost event.
        boolean applockLocked = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("start_applock", true)
                && AppUsageHelper.hasUsageAccess(context);

        if (!applockLocked) {
            ResultItem applockItem = new ResultItem();
            applockItem.setTitle(context.getString(R.string.bg));
            applockItem.setSubtitle(context.getString(R.string.mc));
            applockItem.setColor(R.color.d3);
            applockItem.setIcon(context.getResources().getDrawable(R.drawable.iv));
            applockItem.setButtonText(context.getString(R.string.i3));
            applockItem.setType(1);
            applockItem.setDone(false);
            applockItem.setAction(new BoostApplockAction(context));

            list.add(applockItem);
        }

        int ramNotifLevel = AppPrefs.getRamNotifLevel(context);

        // Shown only while the RAM level is -1. RamNotifAction sets 80, which also lets
        // ReminderScheduler.checkReminder proceed.
        if (ramNotifLevel == -1) {
            ResultItem ramNotifItem = new ResultItem();
            ramNotifItem.setTitle(context.getString(R.string.i5));
            ramNotifItem.setSubtitle(context.getString(R.string.i4));
            ramNotifItem.setColor(R.color.cs);
            ramNotifItem.setIcon(context.getResources().getDrawable(R.drawable.lw));
            ramNotifItem.setButtonText(context.getString(R.string.i3));
            ramNotifItem.setType(1);
            ramNotifItem.setDone(false);
            // The row itself is passed to its action, so the action sets done on the same object
            // the list shows.
            ramNotifItem.setAction(new RamNotifAction(context, ramNotifItem));

            list.add(ramNotifItem);
        }

        ResultItem trialItem = new ResultItem();
        trialItem.setTitle(context.getString(R.string.hl));
        trialItem.setSubtitle(context.getString(R.string.hk));
        trialItem.setIcon(context.getResources().getDrawable(R.drawable.mm));
        // Same trailing row as the clean list, with boost strings.
        trialItem.setType(2);

        list.add(trialItem);
    }

    private static void addBatteryItems(Context context, List<ResultItem> list) {
        int battNotifLevel = AppPrefs.getBatteryNotifLevel(context);

        // Shown only at -1; BatteryNotifAction sets 20.
        if (battNotifLevel == -1) {
            ResultItem battNotifItem = new ResultItem();
            battNotifItem.setTitle(context.getString(R.string.i0));
            battNotifItem.setSubtitle(context.getString(R.string.hz));
            battNotifItem.setColor(R.color.cp);
            battNotifItem.setIcon(context.getResources().getDrawable(R.drawable.jk));
            battNotifItem.setButtonText(context.getString(R.string.i3));
            battNotifItem.setType(1);
            battNotifItem.setDone(false);
            battNotifItem.setAction(new BatteryNotifAction(context, battNotifItem));

            list.add(battNotifItem);
        }

        ResultItem trialItem = new ResultItem();
        trialItem.setTitle(context.getString(R.string.hj));
        trialItem.setSubtitle(context.getString(R.string.hi));
        trialItem.setIcon(context.getResources().getDrawable(R.drawable.mm));
        trialItem.setType(2);

        list.add(trialItem);
    }

    private static void addCpuItems(Context context, List<ResultItem> list) {
        boolean cpuNotifEnabled = AppPrefs.isCpuNotifEnabled(context);

        // Shown while disabled; CpuNotifAction enables it.
        if (!cpuNotifEnabled) {
            ResultItem cpuNotifItem = new ResultItem();
            cpuNotifItem.setTitle(context.getString(R.string.i2));
            cpuNotifItem.setSubtitle(context.getString(R.string.i1));
            cpuNotifItem.setColor(R.color.cs);
            cpuNotifItem.setIcon(context.getResources().getDrawable(R.drawable.jx));
            cpuNotifItem.setButtonText(context.getString(R.string.i3));
            cpuNotifItem.setType(1);
            cpuNotifItem.setDone(false);
            cpuNotifItem.setAction(new CpuNotifAction(context, cpuNotifItem));

            list.add(cpuNotifItem);
        }

        ResultItem trialItem = new ResultItem();
        trialItem.setTitle(context.getString(R.string.hv));
        trialItem.setSubtitle(context.getString(R.string.hu));
        trialItem.setIcon(context.getResources().getDrawable(R.drawable.mm));
        trialItem.setType(2);

        list.add(trialItem);
    }
}
