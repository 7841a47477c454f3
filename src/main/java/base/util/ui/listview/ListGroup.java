/*
 * Contract for list groups in which every method has a default. An implementation overrides only
 * the methods for its kind of rows. The defaults of the other kind report nothing, returning null,
 * 0 or doing no work.
 */
package base.util.ui.listview;

/**
 * A group of an expandable list. Groups of child rows (ListChild) use the child methods, groups
 * of item rows (ListItem) the item methods; each kind answers the methods of its rows.
 */
public interface ListGroup {
    /**
     * With neither getName nor getKey overridden, the key is null.
     */
    default String getKey() {
        return getName();
    }

    default String getName() {
        return null;
    }

    default int getChildCount() {
        // Item groups that override only getItemCount still report a child count through this
        // fallback.
        return getItemCount();
    }

    default ListChild getChild(int position) {
        return null;
    }

    default void addChild(ListChild child) {
    }

    default ListChild removeChild(int position) {
        return null;
    }

    default void setAllChecked(boolean checked) {
    }

    default int getItemCount() {
        return 0;
    }

    default ListItem getItem(int position) {
        return null;
    }

    default void addItem(ListItem item) {
    }

    default ListItem removeItem(int position) {
        return null;
    }

    default void setExpanded(boolean expanded) {
    }
}
