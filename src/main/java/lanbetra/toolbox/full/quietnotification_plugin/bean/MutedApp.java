/*
 * Holds one app's package name, display name and muted flag.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bean;

public class MutedApp
{
	private String packageName;

	private String appName;

	/**
	 * Kept in memory only: NotificationDao's mutedAppToValues writes the package name, app name
	 * and time, but not this flag.
	 */
	private boolean muted;

	public String getAppName()
	{
		return appName;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public void setMuted(boolean muted)
	{
		this.muted = muted;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public boolean isMuted()
	{
		return muted;
	}
}
