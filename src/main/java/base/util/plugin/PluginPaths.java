/*
 * Shared plugin storage constants: the plugin folder under the storage root, the list file inside
 * it, and a log tag made of that folder plus "PluginPaths".
 */
package base.util.plugin;

import base.util.storage.StoragePaths;

public interface PluginPaths {
	final static String TAG = PluginPaths.class.getSimpleName();
	
	final static String PLUGIN_ROOT = StoragePaths.SDCARD_ROOT + "/TopCleaner/plugin/";
	final static String PLUGIN_LOG_TAG = PLUGIN_ROOT + TAG;
	final static String PLUGIN_LIST_FILE = PLUGIN_ROOT + "plugin_list.xml";
}
