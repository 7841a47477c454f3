/*
 * Receives list scroll state changes; the method body is empty.
 */
package base.util.ui.loader.core;

import android.widget.AbsListView;

/**
 * Tells the image loader about list scrolling. The app's loader decodes each icon at once, so it
 * has nothing to pause while a list flings.
 */
public final class LoaderScrollHelper {

    private LoaderScrollHelper() {
    }

    public static void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
