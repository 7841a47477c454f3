/*
 * Runs the boost cleanup as a singleton, holds the latest RAM and storage figures in public
 * fields, and raises a low-memory notification. startLoad runs BoostLoadTask, which does cleanup
 * then stats and reports to the BoostStateListener. startDelayedLoad runs DelayedLoadTask, which
 * loads stats only after a pause and reports to the BoostLoadListener. The background task writes
 * the figure fields, and callers read them after their listener fires.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.AppPrefs;
import base.util.Logger;
import base.util.storage.StorageStats;

import com.topcleaner.booster.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.LegacyProcessKiller;
import lanbetra.toolbox.full.notifier.NotifierManager;
import lanbetra.toolbox.full.reminder.ReminderScheduler;

import java.util.List;

import util.os.hardware.MemoryStats;

public class BoostManager {
	private static BoostManager instance;
	public static final String logTag = BoostManager.class.getSimpleName();

	/**
	 * Holds available RAM from the last loadMemoryStats call; it stays zero until the first load.
	 */
	public long freeRam;
	
	public long totalRam;

	private Context context;

	private BoostStateListener listener;
	public long internalTotal;
	public long internalFree;
	public long externalTotal;
	public long externalFree;

	private BoostManager(Context context) {
		this.context = context;
	}
	
	public static BoostManager getInstance(Context context) {
		if (instance == null) {
			instance = new BoostManager(context);
		}
		return instance;
	}
	
	final void runCleanup() {
		LegacyProcessKiller killer = new LegacyProcessKiller(getContext());
		killer.run();
		List[] params = new List[0];
		killer.deleteFiles(params);
	}
	
	private Context getContext() {
		return context;
	}

	public final void loadMemoryStats() {
		freeRam = MemoryStats.getAvailableMemory(getContext());
		totalRam = MemoryStats.getTotalMemory();
		internalTotal = StorageStats.getInternalTotal();
		internalFree = StorageStats.getInternalFree();
		externalTotal = StorageStats.getExternalTotal(getContext());
		externalFree = StorageStats.getExternalFree(getContext());
	}

	private BoostLoadTask loadTask;

	public void startLoad() {
		// Only a task in RUNNING state blocks a new one; a missing task or one in any other state
		// is replaced.
		if (loadTask == null || loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
			loadTask = new BoostLoadTask(this);
			loadTask.execute();
		}
	}

	public void setListener(BoostStateListener listener) {
		this.listener = listener;
	}

    private BoostLoadListener loadListener;

	public void setLoadListener(BoostLoadListener listener) {
		this.loadListener = listener;
	}

	/**
	 * Unlike startLoad, each call starts a new task with no overlap check.
	 */
	public void startDelayedLoad() {
		DelayedLoadTask delayedLoadTask = new DelayedLoadTask(this);
		delayedLoadTask.execute();
	}

	public BoostStateListener getListener() {
		return listener;
	}

    public BoostLoadListener getLoadListener() {
        return loadListener;
    }

    public void checkLowMemory() {
        Logger.debug(logTag, "SR:checkBoost ");
        // The preference is a usage threshold in percent, and -1 turns the check off.
        int val = AppPrefs.getRamNotifLevel(context);
        //-1 means off
        if (val == -1) return;
        long freeRam = MemoryStats.getAvailableMemory(context);
        long totalRam = MemoryStats.getTotalMemory();
        // This guard avoids dividing by zero below when total memory reads as 0.
        if (0 == totalRam) return;
        // Gives the percent of RAM in use, truncated: 1.5 GB free of 4 GB gives 37.5, cast to 37,
        // so 100 - 37 = 63.
        int percent = 100 - (int) (freeRam * 100.0f / totalRam);
        // The comparison is strict, so usage exactly equal to the threshold does not notify.
        if (percent > val) {
            String title = context.getString(R.string.g2, percent + "%");
            String content = context.getString(R.string.g1);
            String buttonTitle = context.getString(R.string.bt);

            NotifierManager.getInstance(getContext()).showNotification(2, title, content, buttonTitle, ABoost2.class);

            // Records this run with ReminderScheduler under the manager's log tag.
            ReminderScheduler.getInstance(getContext()).recordRun(logTag);

            EventTracker.logEvent(getContext(), "V1_Noti_LowRAM");
        }
    }

}
