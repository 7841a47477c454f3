/*
 * Holds the groups the clean screen currently shows, in display order, along with groupMap, which
 * maps each group's key to the position it was added at. AClean inserts groups through addGroup
 * the first time they are needed, then adds found items with addItem. It marks groups ready with
 * finishGroup and finishScan, and removes cleaned items with updateGroup. Rows are recycled
 * through CleanViewHolder tags, so every bind resets each field it shows.
 */
package lanbetra.toolbox.full.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.format.SizeFormatter;
import base.util.ui.listview.ChildCallback;
import base.util.ui.listview.ListChild;
import base.util.ui.listview.ListGroup;

import com.iconics.view.IconicsTextView;
import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The junk groups of the clean screen and their items, each with its size and check box. A group's
 * check box asks before it checks or unchecks all; an item's toggles it.
 */
class CleanListAdapter extends BaseExpandableListAdapter {

    private final AClean clean;

    private final List<CleanGroup> groups = new ArrayList<CleanGroup>();

    /**
     * Maps each group's key to a position. setData replaces the whole map.
     */
    private Hashtable<String, Integer> groupMap = new Hashtable<String, Integer>();

    CleanListAdapter(AClean clean) {
        this.clean = clean;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildCount();
    }

    Object getGroupAt(int position) {
        return groups.get(position);
    }

    @Override
    public CleanGroup getGroup(int position) {
        return groups.get(position);
    }

    ListGroup getListGroup(int position) {
        return groups.get(position);
    }

    ListChild getListChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChild(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getListChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which change as groups are inserted, so hasStableIds returns false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    int indexOf(CleanGroup group) {
        return groups.indexOf(group);
    }

    void addGroup(int position, CleanGroup group) {
        // The list is refreshed right after the insert.
        groups.add(position, group);
        groupMap.put(group.getKey(), position);
        notifyDataSetChanged();
    }

    void addGroup(CleanGroup group) {
        // Appends the group after the current last group.
        addGroup(groups.size(), group);
    }

    void removeGroup(int position) {
        // Removes the group from both the list and groupMap. Unlike addGroup, it does not notify
        // the list.
        groupMap.remove(groups.remove(position).getKey());
    }

    /**
     * Shows the groups a cooling-mode scan kept from the last scan.
     */
    void setData(List<ListGroup> data, Hashtable<String, Integer> map) {
        // Every entry must be a CleanGroup, or the cast throws ClassCastException. The given map
        // is kept as it is, not copied.
        groups.clear();
        for (ListGroup group : data) {
            groups.add((CleanGroup) group);
        }
        groupMap = map;
        notifyDataSetChanged();
    }

    Hashtable<String, Integer> getGroupMap() {
        return groupMap;
    }

    void addItem(int groupPosition, CleanItem item) {
        CleanGroup group = groups.get(groupPosition);
        group.addChild(item);
        // The ratio is recomputed after the add so the group's check state matches its new child.
        group.computeRatio();
        notifyDataSetChanged();
    }

    /**
     * The child was cleaned: it leaves the list.
     */
    void updateGroup(int groupPosition, int childPosition) {
        groups.get(groupPosition).removeChild(childPosition);
        notifyDataSetChanged();
    }

    void finishGroup(int groupPosition, int childPosition) {
        // visible hides the group's progress bar and shows its check box on the next bind.
        groups.get(groupPosition).visible = true;
        notifyDataSetChanged();
    }

    void finishScan() {
        // After a scan, every group shows its check box, whether or not finishGroup was called for
        // it.
        for (CleanGroup group : groups) {
            group.visible = true;
            group.selectable = true;
        }
        notifyDataSetChanged();
    }

    void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Runs callback for every child, last group and last child first, so that removals do not
     * shift the positions still to come.
     */
    void forEachChild(ChildCallback callback) {
        // Example: for two groups with 2 and 1 children, the calls run (1,0), then (0,1), then
        // (0,0).
        for (int g = groups.size() - 1; g >= 0; g--) {
            for (int c = groups.get(g).getChildCount() - 1; c >= 0; c--) {
                callback.onChild(g, c);
            }
        }
    }

    private CleanViewHolder holder(View view) {
        // Called once per inflated row. The holder is kept in the view's tag, so a recycled row
        // skips the lookups.
        CleanViewHolder holder = new CleanViewHolder(clean);
        holder.container = (RelativeLayout) view.findViewById(R.id.clean_row_rl);
        holder.titleView = (TextView) view.findViewById(R.id.clean_row_title_tv);
        holder.sizeView = (TextView) view.findViewById(R.id.clean_row_size_tv);
        holder.checkBox = (CheckBox) view.findViewById(R.id.clean_row_cb);
        holder.iconView = (IconicsTextView) view.findViewById(R.id.clean_row_icon_tv);
        holder.arrowView = (IconicsTextView) view.findViewById(R.id.clean_row_arrow_tv);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.clean_row_pb);
        view.setTag(holder);
        return holder;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(clean).inflate(R.layout.clean_group, parent, false);
            holder(view);
        }
        CleanViewHolder holder = (CleanViewHolder) view.getTag();
        final CleanGroup group = groups.get(groupPosition);
        holder.titleView.setText(group.title);
        holder.sizeView.setText(SizeFormatter.format(clean, group.totalSize));
        // An up arrow marks an expanded group and a down arrow a collapsed one.
        holder.arrowView.setText(isExpanded ? "\u25B2" : "\u25BC");
        holder.progressBar.setVisibility(group.visible ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(group.visible ? View.VISIBLE : View.INVISIBLE);
        // The box is checked only when computeRatio() returns exactly 1.0f. Any lower ratio leaves
        // it unchecked.
        holder.checkBox.setChecked(group.computeRatio() == 1.0f);
        // The listener is set on every bind because a recycled view may have shown another group.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(!((CheckBox) v).isChecked());
                // A CheckBox toggles itself before its click listener runs. The line above undoes
                // that toggle, so the box keeps its state until the dialog decides.
                new CheckAllDialogCallback(clean, group).showDialog();
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(clean).inflate(R.layout.clean_child, parent, false);
            holder(view);
        }
        CleanViewHolder holder = (CleanViewHolder) view.getTag();
        CleanItem item = (CleanItem) getListChild(groupPosition, childPosition);
        // Falls back to the key when the item has no title.
        holder.titleView.setText(item.getTitle() != null ? item.getTitle() : item.getKey());
        holder.sizeView.setText(item.getSizeText());
        holder.checkBox.setChecked(item.isChecked());
        LinearLayout children = (LinearLayout) view.findViewById(R.id.clean_row_children_ll);
        // Cleared on every bind, since a recycled row may still carry another item's extra view.
        children.removeAllViews();
        // The extra view is added only when the item has more than one child.
        if (item.children.size() > 1) {
            children.addView(CleanItem.access$500(item, clean));
        }
        return view;
    }
}
