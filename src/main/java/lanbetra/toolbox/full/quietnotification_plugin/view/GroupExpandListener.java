/*
 * On expand, sets the selected flag on the group's model object. Every group the adapter returns
 * must be an AppGroup, or the cast throws.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import lanbetra.toolbox.full.quietnotification_plugin.bean.AppGroup;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ExpandableListAdapter adapter;

    GroupExpandListener(ExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ((AppGroup) adapter.getGroup(groupPosition)).setSelected(true);
    }
}
