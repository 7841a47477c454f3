/*
 * Builds the asset path of the plugin list for the current language, for example
 * "values/en/plugin_list.xml" or "values/TW/plugin_list.xml".
 */
package base.util.plugin;

import android.content.Context;

public class PluginListPath implements PluginPaths {
	public static final String TAG = PluginListPath.class.getSimpleName();
	
	public static String getPluginListPath(final Context context) {
		final StringBuffer sbuf = new StringBuffer();
		sbuf.append("values/");
		sbuf.append(LocaleHelper.getLanguage(context));
		sbuf.append("/plugin_list.xml");
		
		return sbuf.toString();
	}
}
