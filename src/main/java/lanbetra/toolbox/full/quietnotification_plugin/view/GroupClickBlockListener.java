/*
 * Group click listener that consumes clicks when expandable is false, blocking the default expand
 * and collapse, and lets them through when it is true.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlockListener implements ExpandableListView.OnGroupClickListener {
    final boolean expandable;

    GroupClickBlockListener(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return !expandable;
    }
}
