/*
 * An immutable record of one scan hit: all three fields are final and set only by the constructor.
 */
package lanbetra.toolbox.full.clean;

/**
 * A junk file or folder a scan found: its path, the name it is listed under and its size.
 */
public class JunkFileInfo {

    public final String path;
    public final String name;
    public final long size;

    public JunkFileInfo(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
