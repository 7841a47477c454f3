/*
 * On collapse, clears the selected flag on the group's model object. Every group the adapter
 * returns must be an AppGroup, or the cast throws.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import lanbetra.toolbox.full.quietnotification_plugin.bean.AppGroup;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final ExpandableListAdapter adapter;

    GroupCollapseListener(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        ((AppGroup) adapter.getGroup(groupPosition)).setSelected(false);
    }
}
