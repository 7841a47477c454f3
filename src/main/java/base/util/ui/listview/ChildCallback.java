/*
 * Callback that receives a group and child index pair.
 */
package base.util.ui.listview;

/**
 * Called for each child of an expandable list.
 */
public interface ChildCallback {
    void onChild(int group, int child);
}
