package base.util.ui.listview;

/**
 * A row of the app's lists.
 */
public interface ListItem {
    long getItemId();

    String getLabel();
}
