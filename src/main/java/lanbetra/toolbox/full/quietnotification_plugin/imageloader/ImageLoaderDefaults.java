/*
 * Shared display options for Universal Image Loader, built from the library's simple preset.
 */
package lanbetra.toolbox.full.quietnotification_plugin.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ImageLoaderDefaults {
    public static final DisplayImageOptions config = DisplayImageOptions.createSimple();
}
