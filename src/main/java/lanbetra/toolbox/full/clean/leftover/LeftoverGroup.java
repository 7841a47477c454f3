/*
 * An expandable list group for one leftover directory. It keeps a running total of its items'
 * sizes and a check state that it copies to every item.
 */
package lanbetra.toolbox.full.clean.leftover;

import base.util.ui.listview.ListGroup;
import base.util.ui.listview.ListItem;

import java.util.ArrayList;
import java.util.List;

public final class LeftoverGroup implements ListGroup {

    public String path;
    public String pkgName;
    public String description;
    public int categoryId;
    private List<ListItem> items;
    private long totalSize;
    private boolean checked;

    public LeftoverGroup(String path) {
        this.path = path;
        this.items = new ArrayList<ListItem>();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public String getName() {
        return path;
    }

    /**
     * Expansion state is not stored.
     */
    @Override
    public void setExpanded(boolean value) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void addItem(ListItem child) {
        // Each item's size is added when it is inserted and subtracted when it is removed. A size
        // change made to an item while it sits in the group does not reach totalSize.
        if (items.add(child)) {
            totalSize += child.getSize();
        }
    }

    @Override
    public ListItem removeItem(int index) {
        ListItem child = items.remove(index);
        totalSize -= child.getSize();
        return child;
    }


    public void setChecked(boolean value) {
        checked = value;
        for (int i = 0; i < getItemCount(); i++) {
            // The cast requires every item to be a LeftoverFileItem. Any other ListItem throws
            // ClassCastException.
            LeftoverFileItem item = (LeftoverFileItem) getItem(i);
            item.setChecked(isChecked());
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
