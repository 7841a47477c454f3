/*
 * A width and height pair for a requested image; getDefault returns one shared 40 by 40 instance.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

public class ImageSize {
    private static ImageSize DEFAULT = new ImageSize(40, 40);
    int height;
    int width;

    /**
     * The constructor takes width first and height second, which is the reverse of the field order
     * above.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageSize getDefault() {
        return DEFAULT;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
