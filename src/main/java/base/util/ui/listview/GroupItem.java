/*
 * Contract for an expandable-list group that stores ChildItems by position and tracks its expanded
 * state.
 */
package base.util.ui.listview;

/**
 * A group of an expandable list whose rows are ChildItems.
 */
public interface GroupItem {
    String getName();

    int getChildCount();

    ChildItem getChild(int position);

    void addChild(ChildItem child);

    ChildItem removeChild(int position);

    void setExpanded(boolean expanded);
}
