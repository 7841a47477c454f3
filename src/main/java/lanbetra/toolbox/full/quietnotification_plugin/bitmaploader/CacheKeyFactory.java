/*
 * Builds keys as name, underscore, height, "x", width; for example, "icon" with new ImageSize(30,
 * 20) gives "icon_20x30".
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

public class CacheKeyFactory {
    public static String buildKey(String name, ImageSize imageSize) {
        return new StringBuilder(name).append("_").append(imageSize.getHeight()).append("x").append(imageSize.getWidth()).toString();
    }
}
