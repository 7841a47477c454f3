/*
 * Callback reporting that the item view at a given list position has changed.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;

public interface ItemActionListener {
    void onItemChanged(View view , int position);
}
