/*
 * Interface declaring one getActivity method that takes no arguments and returns nothing.
 */
package base.util.ui.titlebar;

public interface HasActivity {
    void getActivity();
}
