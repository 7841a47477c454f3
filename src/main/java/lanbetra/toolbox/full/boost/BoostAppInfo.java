/*
 * Describes one app to be boosted: its package, display label, process id and memory use, plus a
 * checked flag for selection that starts true. Every constructor ends in the pid-based one. That
 * constructor looks up the label through AppUtil and loads memory for the pid right away, so
 * building an instance does that work eagerly. fromObject turns process, service and application
 * records into instances.
 */
package lanbetra.toolbox.full.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import base.util.AppUtil;

import lanbetra.toolbox.full.command.AndroidAppProcess;

import util.os.hardware.MemoryStats;

public class BoostAppInfo
{
	public Context context;
	public String packageName;
	public String packageUri;
	public int pid;
	public String label;
	public long memorySize;
	public boolean checked = true;

	public BoostAppInfo(Context context, int pid, String packageName) {
		this.context = context;
		this.pid = pid;
		this.packageName = packageName;
		this.packageUri = "package://" + packageName;
		ApplicationInfo appInfo = AppUtil.getApplicationInfo(getContext(), packageName);
		label = AppUtil.getAppLabel(getContext(), appInfo);
		
		// Falls back to the package name when the lookup yields no label or an empty one.
		if (TextUtils.isEmpty(label)) {
			label = packageName;
		}
		loadMemory();
	}
	
	public BoostAppInfo(Context context, ActivityManager.RunningAppProcessInfo appProcessInfo) {
		// Only the first package in the process's package list is used; an empty list throws
		// ArrayIndexOutOfBoundsException.
		this(context, appProcessInfo.pid, appProcessInfo.pkgList[0]);
	}

	public BoostAppInfo(Context context, ApplicationInfo appInfo) {
		// Application records carry no process, so pid 0 is passed on to the memory lookup.
		this(context, 0, appInfo.packageName);
	}

	private Context getContext() {
		return context;
	}

	private void loadMemory() {
		memorySize = MemoryStats.getProcessMemory(getContext(), pid);
	}

	public String getPackageName() {
		return packageName;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public String getLabel() {
		return label;
	}

	public long getMemorySize() {
		return memorySize;
	}

	public boolean isChecked() {
		return checked;
	}

	public void toggleChecked() {
		setChecked(!checked);
	}

	/**
	 * Dispatches on the runtime type of the object. Any other type, including null, throws
	 * IllegalArgumentException.
	 */
	public static BoostAppInfo fromObject(Context context, Object object) {
		if (object instanceof ActivityManager.RunningAppProcessInfo) {
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) object;
			return new BoostAppInfo(context, runningAppProcessInfo.pid, runningAppProcessInfo.pkgList[0]);
		} else if (object instanceof AndroidAppProcess) {
			AndroidAppProcess androidAppProcess = (AndroidAppProcess) object;
			return new BoostAppInfo(context, androidAppProcess.pid, androidAppProcess.getPackageName());
		} else if (object instanceof ActivityManager.RunningServiceInfo) {
			ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) object;
			return new BoostAppInfo(context, info.pid, info.service.getPackageName());
		} else if (object instanceof android.content.pm.ApplicationInfo) {
			ApplicationInfo applicationInfo = (ApplicationInfo) object;
			return new BoostAppInfo(context, 0, applicationInfo.packageName);
		} else {
			throw new IllegalArgumentException("Argument object is neither " + ActivityManager.RunningAppProcessInfo.class.getSimpleName() + " or " + AndroidAppProcess.class.getSimpleName());
		}
	}
}
