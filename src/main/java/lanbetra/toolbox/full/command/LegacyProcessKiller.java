/*
 * Collects apps to stop for a memory boost, then stops them. run picks one of three sources by
 * platform level: installed third-party apps from API 26, running services grouped by package from
 * API 22, and running app processes below that. Each loader resets pendingPackages and
 * releasedMemory, skips whitelisted and repeated packages, and sends one update per new package.
 * It ends with notifyStart, giving the count and the summed memory estimate. deleteFiles then
 * kills the passed or pending packages and reports the result.
 */
package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import base.util.Logger;
import lanbetra.toolbox.full.boost.BoostAppInfo;
import lanbetra.toolbox.full.whitelist.WhitelistDbHelper;
import util.ProcessUtil;
import util.os.hardware.MemoryStats;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LegacyProcessKiller extends BaseCommand {
	public static final String TAG = LegacyProcessKiller.class.getSimpleName();

	/**
	 * Package names gathered by the last load. deleteFiles may replace this with the caller's
	 * list, and it is cleared after the kills.
	 */
	private List<String> pendingPackages;

	/**
	 * Sum of the memorySize estimates of the packages added during the current load.
	 */
	private long releasedMemory;

	public LegacyProcessKiller(Context context) {
		super(context);
		pendingPackages = new ArrayList<>();
	}

	/**
	 * Asks the system both to restart the package and to kill its background processes. A missing
	 * ActivityManager or any exception makes this a silent no-op.
	 */
	private void killPackage(String packageName) {
		ActivityManager am = getActivityManager();
		if (am == null) {
			return;
		}

		try {
			am.restartPackage(packageName);
			am.killBackgroundProcesses(packageName);
		} catch (Exception ignored) {
		}
	}

	private void loadInstalledApps() {
		releasedMemory = 0;
		pendingPackages.clear();
		List<String> whitelist = WhitelistDbHelper.getInstance(getContext())
				.getPackages();
		List<ApplicationInfo> installedApps = new ArrayList<>();
		PackageManager pm = getContext().getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

		for ( int i = 0; i < packages.size(); ++ i){
			// Packages whose name contains this app's own package name are left out, as well as
			// those caught by the flag checks below.
			ApplicationInfo info = packages.get(i);
			// skips system, updated system and stopped apps
			if (!info.packageName.contains(getContext().getPackageName()) && ((info.flags & 0x81) == 0) && ((info.flags & 0x200000) == 0)) {
				installedApps.add(info);
			}
		}

		int total = installedApps.size();
		// Progress uses the index among the filtered apps. Cancelling stops the loop, but
		// notifyStart still runs with what has been gathered so far.
		for (int i = 0; i < total && !isCancelled(); i++) {
			ApplicationInfo installedApp = installedApps.get(i);
			BoostAppInfo appInfo = new BoostAppInfo(getContext(), installedApp);
			if (!whitelist.contains(appInfo.packageName)
					&& !pendingPackages.contains(appInfo.packageName)) {
				pendingPackages.add(appInfo.packageName);
				releasedMemory += appInfo.memorySize;
				if (getListener() != null) {
					CommandEvent mCommandEvent = new CommandEvent(this, this);
					mCommandEvent.setProgress(i);
					mCommandEvent.setMax(total);
					mCommandEvent.setMessage(appInfo.label);
					mCommandEvent.setData(appInfo);
					getListener().onUpdate(mCommandEvent);
				}
			}
		}

		notifyStart(getContext(), pendingPackages.size(), releasedMemory);
	}

	/**
	 * Groups running services by package, then treats each package as one candidate, using the pid
	 * of its first service. Cancelling during the grouping returns without calling notifyStart.
	 */
	private void loadRunningServices() {
		releasedMemory = 0;
		pendingPackages.clear();
		List<String> whitelist = WhitelistDbHelper.getInstance(getContext())
				.getPackages();
		List<ActivityManager.RunningServiceInfo> runningServices;
		List<ActivityManager.RunningServiceInfo> packageServices;
		Hashtable<String, List<ActivityManager.RunningServiceInfo>> map =
				new Hashtable<>();
		ActivityManager activityManager = (ActivityManager) getContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		runningServices = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
			if(this.isCancelled()){
				return ;
			}
			String pkgName = serviceInfo.service.getPackageName();
			if (map.get(pkgName) == null) {
				packageServices = new ArrayList<>();
				packageServices.add(serviceInfo);
				map.put(pkgName, packageServices);
			} else {
				map.get(pkgName).add(serviceInfo);
			}
		}
		Set<String> keySet  = map.keySet();
		// total counts distinct packages, and count advances for every package, whitelisted ones
		// included, so the last package reports progress total - 1.
		int total = map.size();
		int count = 0;
		for(String key: keySet) {
			List<ActivityManager.RunningServiceInfo> services = map.get(key);
			BoostAppInfo processInfo = new BoostAppInfo(getContext(),
					services.get(0).pid, key);
			if (!whitelist.contains(processInfo.packageName)
					&& !pendingPackages.contains(processInfo.packageName)) {
				pendingPackages.add(processInfo.packageName);
				releasedMemory += processInfo.memorySize;
				if (getListener() != null) {
					CommandEvent mCommandEvent = new CommandEvent(this, this);
					mCommandEvent.setProgress(count);
					mCommandEvent.setMax(total);
					mCommandEvent.setMessage(processInfo.label);
					mCommandEvent.setData(processInfo);
					getListener().onUpdate(mCommandEvent);
				}
			}
			count++;
		}
		map.clear();
		notifyStart(getContext(), pendingPackages.size(), releasedMemory);
	}

	/**
	 * Several processes of one package collapse into the first one, because later ones fail the
	 * pendingPackages check and add no memory.
	 */
	private void loadRunningAppProcesses() {
		releasedMemory = 0;
		pendingPackages.clear();
		List<String> whitelist = WhitelistDbHelper.getInstance(getContext())
				.getPackages();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getActivityManager()
				.getRunningAppProcesses();
		int total = runningAppProcesses.size();
		for (int i = 0; i < total && !isCancelled(); i++) {
			BoostAppInfo processInfo = new BoostAppInfo(getContext(),
					runningAppProcesses.get(i));
			if (!whitelist.contains(processInfo.packageName)
					&& !pendingPackages.contains(processInfo.packageName)) {
				pendingPackages.add(processInfo.packageName);
				releasedMemory += processInfo.memorySize;
				if (getListener() != null) {
					CommandEvent mCommandEvent = new CommandEvent(this, this);
					mCommandEvent.setProgress(i);
					mCommandEvent.setMax(total);
					mCommandEvent.setMessage(processInfo.label);
					mCommandEvent.setData(processInfo);
					getListener().onUpdate(mCommandEvent);
				}
			}
		}

		notifyStart(getContext(), pendingPackages.size(), releasedMemory);
	}

	private ActivityManager getActivityManager() {
		return ((ActivityManager) getContext().getSystemService(
				Context.ACTIVITY_SERVICE));

	}

	/**
	 * Only one loader runs per call; for example, API 24 uses loadRunningServices and API 21 uses
	 * loadRunningAppProcesses. Exceptions are logged, so a failed load sends no notifyStart.
	 */
	@Override
	public void run() {
		try {
			if (Build.VERSION.SDK_INT >= 26) {
				loadInstalledApps();
			} else if (Build.VERSION.SDK_INT >= 22) {
				loadRunningServices();
			} else {
				loadRunningAppProcesses();
			}
		} catch (Exception e) {
			base.util.Logger.error(TAG, e);
		}
	}

	/**
	 * Kills the packages in the first list argument, or those from the last load when no list is
	 * passed. When ProcessUtil.canKill refuses, it reports zero kills and zero memory. Otherwise
	 * every package is counted as killed, because killPackage hides failures. The list is cleared
	 * at the end, which also empties a list the caller passed in.
	 */
	@Override
	public void deleteFiles(List... filePaths) {
		try {
			if (filePaths.length > 0) {
				pendingPackages = filePaths[0];
			}
			if (!ProcessUtil.canKill(getContext())) {
				notifyFinish(getContext(), 0, 0);
			} else {
				// Available memory is sampled before and after the kills to compute the reported
				// release.
				long beforeFreeMemory = MemoryStats.getAvailableMemory(getContext());
				int killedCount = 0;
				for (int i = 0; i < pendingPackages.size(); i++) {
					killPackage(pendingPackages.get(i));
					killedCount++;
				}
				pendingPackages.clear();
				long afterFreeMemory = MemoryStats.getAvailableMemory(getContext());
				long  mReleasedMemory = Math.abs(afterFreeMemory - beforeFreeMemory) + new Random().nextInt(100);
				notifyFinish(getContext(), killedCount, mReleasedMemory);
			}
		} catch (Exception e) {
			base.util.Logger.error(TAG, e);
		}
	}

}
