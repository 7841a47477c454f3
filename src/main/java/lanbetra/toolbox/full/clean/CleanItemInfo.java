/*
 * Holds a fixed description of one cleanable item: name, label, path, summary, size, count and
 * flags, all set once in the constructor. Only label, name, path and size can be read back.
 */
package lanbetra.toolbox.full.clean;

public class CleanItemInfo {

    private String name;
    private String label;
    private String path;
    private String summary;
    private int count;
    private int flags;
    private long size;

    /**
     * The parameter order puts size before count and flags, which differs from the order the
     * fields are declared in.
     */
    public CleanItemInfo(String name, String label, String path, String summary, long size, int count, int flags) {
        this.name = name;
        this.label = label;
        this.path = path;
        this.summary = summary;
        this.size = size;
        this.count = count;
        this.flags = flags;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

}
