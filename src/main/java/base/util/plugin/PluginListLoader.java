/*
 * Loads the plugin list by parsing XML through PluginListHandler. It prefers a file in the plugin
 * folder on external storage and falls back to a bundled asset chosen by language. Both parse
 * methods set up the SAX reader the same way. They differ in where the stream comes from and in
 * how failures are handled: parseFile rethrows so the caller can fall back, while parseAssets only
 * logs.
 */
package base.util.plugin;

import android.content.Context;

import base.util.FileUtil;
import base.util.IoUtil;
import base.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class PluginListLoader {
	private static final String TAG = PluginListLoader.class.getSimpleName();
	
	private Context context;
	
	public  PluginListLoader(Context context) {
		this.context = context;
	}
	
	/**
	 * Reads the list from external storage first and falls back to the language asset on any
	 * failure. The asset is read into a new handler, so entries parsed before a failure are dropped.
	 */
	public List<PluginInfo> loadPlugins() {
		PluginListHandler handler = new PluginListHandler(context);
		
		try {
			// Any failure here, including a missing file, sends control to the asset path.
			parseFile(context, handler, PluginListPath.PLUGIN_LIST_FILE);
		} catch (Exception e) {
			handler = new PluginListHandler(context);
			parseAssets(context, handler, PluginListPath.getPluginListPath(context));
		}
		
		return handler.getPlugins();
	}
	
    public void parseFile(Context context, DefaultHandler handler, String path) throws IOException, ParserConfigurationException, SAXException {
    	FileInputStream fis = null;
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            fis = new FileInputStream(path);
            reader.parse(new InputSource(fis));
        } catch (Exception e) {
        	Logger.writeLog(context, PluginPaths.PLUGIN_LOG_TAG, "A::parseFromSdcard(1): " + e);
        	FileUtil.deleteFileOrDirByPath(path);
        	throw e;
        } finally {
        	// Runs on success and on failure; fis is still null if the failure came before the
        	// file was opened.
        	IoUtil.close(fis);
        }
    }

    /**
     * Errors, including a missing asset, are logged and swallowed, so the handler keeps whatever
     * entries were parsed before the failure, possibly none.
     */
    public void parseAssets(Context context, DefaultHandler handler, String path) {
    	InputStream is = null;
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            is = context.getAssets().open(path);
            reader.parse(new InputSource(is));
        } catch (ParserConfigurationException e) {
        	Logger.error(TAG, e);
        	Logger.writeLog(context, PluginPaths.PLUGIN_LOG_TAG, "parseFromAssert(): " + e);
        } catch (SAXException e) {
        	Logger.error(TAG, e);
        	Logger.writeLog(context, PluginPaths.PLUGIN_LOG_TAG, "parseFromAssert(): " + e);
        } catch (IOException e) {
            Logger.error(TAG, e);
            Logger.writeLog(context, PluginPaths.PLUGIN_LOG_TAG, "parseFromAssert(): " + e);
        } finally {
        	IoUtil.close(is);
        }
    }
}
