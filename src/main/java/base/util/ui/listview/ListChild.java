/*
 * Contract for a keyed, sized child row; getPath returns the key unless overridden.
 */
package base.util.ui.listview;

/**
 * A child row of an expandable list: its key, which is its path, and its size.
 */
public interface ListChild {
    String getKey();

    long getSize();

    default String getPath() {
        return getKey();
    }
}
