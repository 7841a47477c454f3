package base.util.ui.listview;

/**
 * A child row of a GroupItem.
 */
public interface ChildItem {
}
