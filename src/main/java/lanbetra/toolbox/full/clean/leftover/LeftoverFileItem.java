/*
 * A list row for one leftover file, holding its size, its check state and optional child rows.
 */
package lanbetra.toolbox.full.clean.leftover;

import base.util.ui.listview.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LeftoverFileItem implements ListItem {

    public File file;
    public boolean checked;
    public String displayName;
    public int fileType;
    private long size;
    private List<LeftoverFileItem> children;

    public LeftoverFileItem(File file) {
        this.file = file;
        // The size starts as File.length. That is 0 for a missing file, and for a directory it is
        // not the size of its contents. setSize or increaseSize adjusts it later.
        size = file.length();
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void addChild(LeftoverFileItem item) {
        // The list is created on the first add, so getChildren returns null until a child exists.
        if (null == children) {
            children = new ArrayList<LeftoverFileItem>();
        }
        children.add(item);
    }

    public void setChecked(boolean value) {
        checked = value;
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<LeftoverFileItem> getChildren() {
        return children;
    }

    public void increaseSize(long increment) {
        setSize(getSize() + increment);
    }
}
