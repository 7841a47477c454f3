/*
 * Contract for list rows with defaults that return null or 0, so a row overrides only what its
 * list reads.
 */
package base.util.ui.listview;

/**
 * A row of the app's lists. Each kind of row answers the questions its lists ask of it.
 */
public interface ListItem {
    default long getItemId() {
        return 0;
    }

    default String getLabel() {
        return null;
    }

    default String getKey() {
        // The key is null unless getPath or getKey is overridden.
        return getPath();
    }

    default String getPath() {
        return null;
    }

    default long getSize() {
        return 0;
    }
}
