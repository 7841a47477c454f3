/*
 * Gathers packages that can be stopped to free memory, reports them, and later kills a chosen set.
 * loadProcesses picks a source list by platform level and falls back to other sources while a list
 * holds three entries or fewer. Each entry becomes a BoostAppInfo, and empty, whitelisted or
 * already pending packages are skipped. deleteFiles kills the pending or passed packages and
 * reports each one through onComplete. In mode 1 it also records each package with
 * CoolingProcessDao, and it finishes with notifyFinish.
 */
package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import base.util.Logger;
import base.util.system.service.ActivityLauncher;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.clean.CoolingProcessDao;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;
import util.ProcessUtil;
import util.os.hardware.MemoryStats;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class ProcessKiller extends BaseCommand {
	public static final String TAG = ProcessKiller.class.getSimpleName();

	private List<String> pendingPackages;

	private long releasedMemory;

	private int killedCount;

	/**
	 * Becomes true when the load loop reaches the last entry of the source list; it stays false
	 * for an empty list or when cancelling stops the loop earlier.
	 */
	private boolean killFinished = false;
	// mode 1 also records every killed package for cooling
	private int mode = 1;
	public ProcessKiller(Context context) {
		super(context);
		pendingPackages = new ArrayList<>();
	}

	/**
	 * Static form usable without a task instance; any exception is swallowed, so callers cannot
	 * tell whether the kill worked.
	 */
	public static void killPackage(Context context, String packageName) {
		try {
			ActivityManager am = ActivityLauncher.getActivityManager(context);
			am.restartPackage(packageName);
			am.killBackgroundProcesses(packageName);
		} catch (Exception e) {
		}

	}

	/**
	 * A list counts as usable only when it holds more than three entries; for example, size 3
	 * gives false, and null gives false.
	 */
	public static boolean isListLarge(List x) {
		return (x != null) && (x.size() > 3);
	}

	private void loadProcesses() {
		Logger.log(TAG, "PROC:load SDK_INT " + Build.VERSION.SDK_INT);
		this.releasedMemory = 0L;
		this.pendingPackages.clear();
		List procList;
		List<String> whitelist = WhitelistDbHelper.getInstance(getContext())
				.getPackages();
		int j;
		if (Build.VERSION.SDK_INT >= 26) {
			int i = 0;
			List<ApplicationInfo> mApplications = new ArrayList<>();
			List apps = getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
			while (i < apps.size()) {
				ApplicationInfo appInfo = (ApplicationInfo) apps.get(i);
				// skips system, updated system and stopped apps
				if (!appInfo.packageName.contains(getContext().getPackageName())
						&& (((ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) & appInfo.flags) == 0)
						&& ((ApplicationInfo.FLAG_STOPPED & appInfo.flags) == 0)) {
					mApplications.add(appInfo);
				}
				i++;
			}
			procList = mApplications;
		} else {
            // Below API 26, sources are tried in order until one has more than three entries. API
            // 23 to 25 uses services only. API 22 tries AndroidProcesses and then services. Lower
            // levels try running app processes, then AndroidProcesses, then services. The last
            // source tried is kept whatever its size.
            if (Build.VERSION.SDK_INT >= 23) {
                procList = loadRunningServices();
            } else if (Build.VERSION.SDK_INT >= 22) {
				procList = AndroidProcesses.getRunningAppProcesses();
                if (!isListLarge(procList)) {
                    procList = loadRunningServices();
                }
            } else {
				procList = loadRunningAppProcesses();
                if (!isListLarge(procList)) {
					procList = AndroidProcesses.getRunningAppProcesses();
					if (!isListLarge(procList)) {
						procList = loadRunningServices();
					}
                }
            }
		}

		// The loop exits only through the check below, which sends notifyStart with the pending
		// count and memory estimate, both on cancel and on completion.
		j = 0;
		while (true) {
			if ((j >= procList.size()) || (isCancelled())) {
				notifyStart(getContext(), this.pendingPackages.size(),
						this.releasedMemory);
				return;
			}
			// Elements from any of the source lists are handed to fromObject, so procList may hold
			// application, service or process records.
			BoostAppInfo appInfo = BoostAppInfo.fromObject(getContext(),
					procList.get(j));
			if ((!TextUtils.isEmpty(appInfo.packageName))
					&& (!whitelist.contains(appInfo.packageName))
					&& (!this.pendingPackages.contains(appInfo.packageName))) {
				this.pendingPackages.add(appInfo.packageName);
				this.releasedMemory = (this.releasedMemory + appInfo.memorySize);
				if (getListener() != null) {
					CommandEvent event = new CommandEvent(this, this);
					event.setProgress(j);
					event.setMax(procList.size());
					event.setMessage(appInfo.label);
					event.setData(appInfo);
					getListener().onUpdate(event);
				}
			}
			if (j == -1 + procList.size())
				this.killFinished = true;
            j++;
		}

	}

	/**
	 * Returns one RunningServiceInfo per package, the first one seen; the map only tracks which
	 * packages have already appeared. Cancelling stops early and returns the partial list.
	 */
	private List<ActivityManager.RunningServiceInfo> loadRunningServices() {
		Logger.log(TAG, "PROC:loadServices");
		List<ActivityManager.RunningServiceInfo> mRunningList = new ArrayList<>();
		List<ActivityManager.RunningServiceInfo> services;
		Hashtable<String, List<ActivityManager.RunningServiceInfo>> map =
				new Hashtable<>();
		services = ((ActivityManager) getContext()
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo serviceInfo : services) {
			if(this.isCancelled())
				break;
			String pkgName = serviceInfo.service.getPackageName();
			if (map.get(pkgName) == null) {
                mRunningList.add(serviceInfo);
				List<ActivityManager.RunningServiceInfo> serviceList = new ArrayList<>();
				serviceList.add(serviceInfo);
				map.put(pkgName, serviceList);
			} else {
				map.get(pkgName).add(serviceInfo);
			}
		}
		return mRunningList;
	}

	/**
	 * Returns the system list as is; callers fall back to other sources when it holds three
	 * entries or fewer.
	 */
	private List loadRunningAppProcesses() {
		Logger.log(TAG, "PROC:loadRunningAppProcesses");
		return this.getActivityManager().getRunningAppProcesses();
	}

	private ActivityManager getActivityManager() {
		return ((ActivityManager) getContext().getSystemService(
				Context.ACTIVITY_SERVICE));

	}

	/**
	 * Any Throwable from loading is swallowed without logging, so a failed load sends no
	 * notifyStart.
	 */
	@Override
	public void run() {

		try {
			loadProcesses();
		} catch (Throwable e) {
		}
	}

	/**
	 * Any value other than 1 stops deleteFiles from recording killed packages in
	 * CoolingProcessDao.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Kills the packages in the first list argument, or those from the last load. When canKill
	 * refuses, it reports zero. Each kill is counted whether or not it worked. The pending list is
	 * cleared at the end, which also empties a list the caller passed in.
	 */
	@Override
	public void deleteFiles(List... filePaths) {
		Logger.debug("ProcessCoolingDbDao", "execute");
		try {
			if (filePaths.length > 0) {
				this.pendingPackages = filePaths[0];
			}
			if (!ProcessUtil.canKill(getContext()))
				notifyFinish(getContext(), 0L, 0L);
			else {
				long beforeFreeMemory = MemoryStats.getAvailableMemory(getContext());
				long afterFreeMemory = MemoryStats.getAvailableMemory(getContext());
				this.killedCount = 0;
				for (int i = 0; i < this.pendingPackages.size(); i++) {
					killPackage(this.pendingPackages.get(i));
					killedCount++;
					if (getListener() != null) {
						CommandEvent event = new CommandEvent(this, this);
						// Progress carries the change in available memory since the previous
						// sample, cast to int; the sample is renewed after each event, so each
						// package gets its own difference.
						event.setProgress((int) (MemoryStats.getAvailableMemory(getContext()) - beforeFreeMemory));
						event.setData(this.pendingPackages.get(i));
						getListener().onComplete(event);
						beforeFreeMemory = MemoryStats.getAvailableMemory(getContext());
					}
					if(mode == 1) {
						CoolingProcessDao.getInstance()
								.insertProcess(this.pendingPackages.get(i));
					}
				}
				this.pendingPackages.clear();
				long freedMemory = Math.abs(MemoryStats.getAvailableMemory(getContext()) - afterFreeMemory) + new Random().nextInt(100);
				notifyFinish(getContext(), killedCount, freedMemory);
			}
		} catch (Exception e) {
			base.util.Logger.error(TAG, e);
		}
	}

	/**
	 * Instance form of the static killPackage, using this task's context.
	 */
	public void killPackage(String packageName) {
		killPackage(this.getContext(), packageName);
	}

    public boolean isKillFinished() {
        return killFinished;
    }

}
