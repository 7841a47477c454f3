/*
 * Builds PluginInfo objects from a SAX stream of plugin list XML. Each plugin element is read
 * entirely from its attributes; text content and end tags are not handled. While building an
 * entry, the handler asks the device whether the package is installed and whether the listed
 * version is newer. It then keeps only entries whose minimum SDK the running device meets.
 * getPlugins returns the accumulated list itself, so the list is complete only after parsing ends.
 */
package base.util.plugin;

import android.content.Context;
import android.os.Build;

import base.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PluginListHandler extends DefaultHandler implements PluginPaths {
	private static final String TAG = PluginListHandler.class.getSimpleName();

    private Context context;
    private List<PluginInfo> plugins;
    private PluginInfo currentPlugin;

    public PluginListHandler(Context context) {
        this.context = context;
        this.plugins = new ArrayList<PluginInfo>();
    }

    public List<PluginInfo> getPlugins() {
        return plugins;
    }

    public void endDocument() throws SAXException {
        super.endDocument();
    }

    public void startDocument() throws SAXException {
        super.startDocument();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Parsers that are not namespace-aware report an empty localName, so the qualified name is
        // used instead.
        String name = localName.length() == 0 ? qName : localName;
        
        if (name.equals("plugin")) {
            // A fresh object per element; earlier entries are already in the list or were dropped.
            currentPlugin = new PluginInfo(context);
            
            currentPlugin.setPkgName(attributes.getValue("pkg_name"));
            currentPlugin.setAppName(attributes.getValue("app_name"));
            
            currentPlugin.setClassName(attributes.getValue("class_name"));

            final String diyV6BlackIcon = attributes.getValue("diy_v6_blackicon_url");
            currentPlugin.setBlackIconUrl(diyV6BlackIcon);

            currentPlugin.setGoogleUrl(attributes.getValue("google_url"));
            
            currentPlugin.setIntroduction(attributes.getValue("introduction"));
            
            final float rating = ParseUtil.parseFloat(attributes.getValue("rating"));
            currentPlugin.setRating(rating);

            final long downloads = ParseUtil.parseLong(attributes.getValue("downloads"));
            currentPlugin.setDownloads(downloads);
            final long size = ParseUtil.parseLong(attributes.getValue("size"));
            currentPlugin.setSize(size);

            final long ranking = ParseUtil.parseLong(attributes.getValue("ranking"));
            currentPlugin.setRanking(ranking);
            
            // Relies on the package name set above.
            currentPlugin.checkInstalled();
            
            int versionCode = ParseUtil.parseInt(attributes.getValue("version_code"));
            currentPlugin.setVersionCode(versionCode);
            currentPlugin.setVersionName(attributes.getValue("version_name"));
            // Must come after setVersionCode, because the check compares the listed code with the
            // installed one.
            currentPlugin.checkUpgrade();
            
            currentPlugin.setUpdateDate(attributes.getValue("update_date"));
            
            // The update_date attribute is kept twice: as the raw string above and as a time
            // parsed with the same pattern as publish_date.
            currentPlugin.setPublishTime(ParseUtil.parseDate(attributes.getValue("publish_date"), "yyyy/MM/dd"));
            currentPlugin.setUpdateTime(ParseUtil.parseDate(attributes.getValue("update_date"), "yyyy/MM/dd"));

            String diyV6WhiteIcon = attributes.getValue("diy_v6_whiteicon_url");
            currentPlugin.setWhiteIconUrl(diyV6WhiteIcon);
            // The general icon reuses the black icon URL.
            currentPlugin.setIconUrl(diyV6BlackIcon);
            
            int minSdkVersion = ParseUtil.parseInt(attributes.getValue("min_sdk_version"));
            currentPlugin.setMinSdkVersion(minSdkVersion);
            
            // Example: min_sdk_version 14 keeps the entry on SDK 14 or later and drops it on SDK
            // 10.
            if (android.os.Build.VERSION.SDK_INT >= currentPlugin.getMinSdkVersion()) {
            	plugins.add(currentPlugin);
            }
        }
    }

}
