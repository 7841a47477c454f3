/*
 * Base expandable-list adapter backed by a list of GroupItems. Group and child lookups go through
 * getGroupItem, and the ids it reports are plain positions. addChild and removeChild change a
 * group and then notify the list, while addGroup does not, so refresh is how added groups get
 * shown.
 */
package base.util.ui.listview;

import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable-list adapter over GroupItems; subclasses draw the rows.
 */
public abstract class BaseGroupAdapter extends BaseExpandableListAdapter {

    private final List<GroupItem> groups = new ArrayList<GroupItem>();

    /**
     * The list is not notified here; refresh publishes the change.
     */
    public void addGroup(GroupItem group) {
        groups.add(group);
    }

    public GroupItem getGroupItem(int groupPosition) {
        // A position outside the list throws IndexOutOfBoundsException.
        return groups.get(groupPosition);
    }

    public ChildItem getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).getChild(childPosition);
    }

    public void addChild(GroupItem group, ChildItem child) {
        group.addChild(child);
        notifyDataSetChanged();
    }

    public void removeChild(int groupPosition, int childPosition) {
        // Notifying after the removal lets the list redraw without the row at once.
        getGroupItem(groupPosition).removeChild(childPosition);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroupItem(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they shift when rows are removed; hasStableIds returning false
        // matches this.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
