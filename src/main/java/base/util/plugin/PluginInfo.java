/*
 * Holds one plugin's listing data, filled through setters while the plugin list XML is parsed, and
 * shows the app name in list views through ListItem. Two methods ask the device through the
 * context given at construction: checkInstalled records whether the package is present, and
 * checkUpgrade compares the listed version code with the installed one. The no-argument
 * constructor leaves that context unset, so it suits only objects that never run those two checks.
 */
package base.util.plugin;

import android.content.Context;

import base.util.AppUtil;

import base.util.ui.listview.ListItem;

public class PluginInfo  implements PluginPaths,ListItem {
	private String TAG = PluginInfo.class.getSimpleName();
	
	private Context context;
	private String pkgName;
	private String appName;
	private String className;
	private String blackIconUrl;
	private String googleUrl;
	private String introduction;
	private float rating;
	private long downloads;
	private long size;
	private long ranking;
	private boolean installed;
	private int versionCode;
	private String versionName;
	private boolean upgradable;
	private String updateDate;
	private long publishTime;
	private long updateTime;
	private String whiteIconUrl;
	private String iconUrl;
	private int minSdkVersion;
	
	public PluginInfo() {
	}
	public PluginInfo(Context context) {
		this.context = context;
	}

	public String getPkgName() {
		return pkgName;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setDownloads(long downloads) {
		this.downloads = downloads;
	}
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	/**
	 * Returns the value just stored, which lets checkInstalled store and report the result in one
	 * call.
	 */
	public boolean setInstalled(boolean installed) {
		this.installed = installed;
		
		return isInstalled();
	}
	public PluginInfo setAppName(String appName) {
		this.appName = appName;
		return this;
	}
	public int getMinSdkVersion() {
		return minSdkVersion;
	}
	public void setMinSdkVersion(int minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}
	public void setSize(long size) {
		this.size = size;
	}
	
	public boolean isInstalled() {
		return installed;
	}
	/**
	 * Every item reports id 0, so ids cannot tell plugins apart.
	 */
	@Override
	public long getItemId() {
		return 0;
	}
	public PluginInfo setClassName(String className) {
		this.className = className;
		return this;
	}
	public boolean checkInstalled() {
		final boolean installed = AppUtil.isPackageInstalled(this.context, getPkgName());
		
		return setInstalled(installed);
	}
	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}
	public String getAppName() {
		return appName;
	}
	public PluginInfo setGoogleUrl(String googleUrl) {
		this.googleUrl = googleUrl;
		return this;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public String getClassName() {
		return className;
	}
	public PluginInfo setIntroduction(String introduction) {
		this.introduction = introduction;
		return this;
	}
	public void setRanking(long ranking) {
		this.ranking = ranking;
	}
	/**
	 * Needs setVersionCode first, since it compares the stored versionCode. It only ever sets
	 * upgradable to true: an installed code of zero or less skips the check, and a later call
	 * never clears an earlier true. Example: listed 12 and installed 10 gives true; listed 10 and
	 * installed 10 leaves it unchanged.
	 */
	public void checkUpgrade() {
		final int installedVersionCode = AppUtil.getVersionCode(this.context, getPkgName());
		
		if (installedVersionCode > 0) {
			if (versionCode > installedVersionCode) {
				upgradable = true;
			}
		}
	}
	public void setBlackIconUrl(String blackIconUrl) {
		this.blackIconUrl = blackIconUrl;
	}
	/**
	 * List views show the app name, which is null if none was set.
	 */
	@Override
	public String getLabel() {
		return appName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setWhiteIconUrl(String whiteIconUrl) {
		this.whiteIconUrl = whiteIconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
}
