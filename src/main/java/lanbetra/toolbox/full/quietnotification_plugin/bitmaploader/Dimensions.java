/*
 * A plain mutable holder for a height and a width, visible within the package.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

public class Dimensions {
    int height;
    int width;
}
