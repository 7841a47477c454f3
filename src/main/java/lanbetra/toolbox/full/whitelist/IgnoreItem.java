/*
 * A list-view child row for one ignored path: its path, shown name, junk group and whether it is
 * ticked, all as public fields read and set directly.
 */
package lanbetra.toolbox.full.whitelist;

import base.util.ui.listview.ChildItem;

/**
 * An ignored path of the ignore list. Its category is the junk group it was ignored from, and the
 * type the rescan reads is that same value.
 */
public class IgnoreItem implements ChildItem {

    public String path;
    public String name;
    public int category;
    public int type;
    public boolean checked;

    public IgnoreItem(String path, String name, int category, boolean checked) {
        this.path = path;
        this.name = name;
        this.category = category;
        // Copied once here, so a later change to category or type does not carry over to the
        // other.
        this.type = category;
        this.checked = checked;
    }
}
