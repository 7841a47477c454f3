/*
 * Hooks the swipe-dismiss touch listener asks before a row may be swiped, and calls once dismissed
 * rows have collapsed.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.ListView;

public interface DismissCallbacks {

    boolean canDismiss(int position);

    void onItemsDismissed(ListView listView, int[] position);

    boolean isSwipeEnabled();

    boolean canSwipeTo(int direction);
}
