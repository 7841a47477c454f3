/*
 * Wraps another expandable adapter and forwards every call to it, while also recording which
 * groups are expanded. Two paths fill that record: getGroupView stores the isExpanded flag it is
 * given, and onGroupCollapsed and onGroupExpanded store false or true before forwarding.
 * isGroupExpanded reads the record back, and GroupClickRunnable relies on it to choose between
 * collapse and expand. getGroupView also makes a recycled view visible again when it carries a
 * true Boolean tag.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.topcleaner.booster.R;

public class ExpandStateAdapter extends BaseExpandableListAdapter {
  private final ExpandableListAdapter delegate;
  /**
   * Maps each group position to its last known expanded flag.
   */
  private final SparseBooleanArray expandedStates = new SparseBooleanArray();

  public ExpandStateAdapter(ExpandableListAdapter delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns false for any group that has not yet been drawn, expanded or collapsed through this
   * adapter.
   */
  public boolean isGroupExpanded(int groupPosition) {
    Boolean result = expandedStates.get(groupPosition);
    return result != null ? result : false;
  }

  @Override
  public boolean areAllItemsEnabled() {
    return delegate.areAllItemsEnabled();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return delegate.getChild(groupPosition, childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return delegate.getChildId(groupPosition, childPosition);
  }

  @Override
  public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    return this.delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return delegate.getChildrenCount(groupPosition);
  }

  @Override
  public long getCombinedChildId(long groupId, long childId) {
    return delegate.getCombinedChildId(groupId, childId);
  }

  @Override
  public long getCombinedGroupId(long groupId) {
    return delegate.getCombinedGroupId(groupId);
  }

  @Override
  public Object getGroup(int groupPosition) {
    return delegate.getGroup(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return delegate.getGroupCount();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return delegate.getGroupId(groupPosition);
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded,
                           View convertView, ViewGroup parent) {
    // Only a Boolean true tag restores visibility, but the tag is cleared in every case so the
    // mark does not carry over to the next binding.
    if (convertView != null) {
      Object tag = convertView.getTag(R.id.e);
      if ((tag instanceof Boolean) && ((Boolean) tag) == true) {
        convertView.setVisibility(View.VISIBLE);
      }
      convertView.setTag(R.id.e, null);
    }
    // Recorded before delegating, so the map holds the state the list is drawing with.
    this.expandedStates.put(groupPosition, isExpanded);
    return delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
  }

  @Override
  public boolean hasStableIds() {
    return delegate.hasStableIds();
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return delegate.isChildSelectable(groupPosition, childPosition);
  }

  @Override
  public boolean isEmpty() {
    return delegate.isEmpty();
  }

  @Override
  public void onGroupCollapsed(int groupPosition) {
    // Updated before the wrapped adapter is told about the collapse.
    this.expandedStates.put(groupPosition, false);
    delegate.onGroupCollapsed(groupPosition);
  }

  @Override
  public void onGroupExpanded(int groupPosition) {
    this.expandedStates.put(groupPosition, true);
    delegate.onGroupExpanded(groupPosition);
  }

  @Override
  public void registerDataSetObserver(DataSetObserver observer) {
    // Observers register straight on the wrapped adapter, so its change notifications reach them
    // directly.
    delegate.registerDataSetObserver(observer);
  }

  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    delegate.unregisterDataSetObserver(observer);
  }

}
