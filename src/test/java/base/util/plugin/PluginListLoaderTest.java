/*
 * Tests PluginListLoader: reading plugins from the bundled asset list, and recovering when the
 * downloaded list file is broken.
 */
package base.util.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginListLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listsThePluginsOfTheLanguageAsset() {
        List<PluginInfo> plugins = new PluginListLoader(context).loadPlugins();
        // Two plugins are expected, in the order the asset lists them.
        assertEquals(2, plugins.size());
        assertEquals("App Lock", plugins.get(0).getLabel());
        assertEquals("Quiet Notifications", plugins.get(1).getLabel());
    }

    @Test
    public void aBrokenDownloadedListIsDeletedAndTheAssetUsed() throws Exception {
        // Written at the path the loader reads the downloaded list from.
        File file = new File(PluginPaths.PLUGIN_LIST_FILE);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            // Cut-off XML that cannot be parsed.
            writer.write("<plugins><plugin");
        }
        List<PluginInfo> plugins = new PluginListLoader(context).loadPlugins();
        // The loader must delete the bad file and still fall back to the asset's two plugins.
        assertFalse(file.exists());
        assertEquals(2, plugins.size());
    }
}
