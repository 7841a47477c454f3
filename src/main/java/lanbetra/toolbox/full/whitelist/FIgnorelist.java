/*
 * Shows the ignored paths in six groups, one per junk category, in an expandable list. Loading and
 * progress updates go through IgnoreListHandler messages. A tap on a path removes it from the
 * ignore database, removes its row through a handler message, and passes it to the
 * WhitelistManager listeners so a scan can pick it up again.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import base.util.ui.fragment.BaseFragment;
import base.util.ui.listview.GroupItem;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.DataCommand;
import lanbetra.toolbox.full.command.FileCommand;
import lanbetra.toolbox.full.command.FileScanCommand;
import lanbetra.toolbox.full.command.FolderCommand;
import lanbetra.toolbox.full.command.LeftoverScanTask;

/**
 * The ignore list: the paths the junk scan skips, in a group per junk category. A tap on a path
 * stops ignoring it, and the clean screen scans it again.
 */
public class FIgnorelist extends BaseFragment implements ExpandableListView.OnChildClickListener {

    public static final String TAG = FIgnorelist.class.getSimpleName();

    WhitelistExpandableAdapter adapter;
    LoadIgnoreListTask loadTask;
    /**
     * Keyed by category index 0 to 5, matching the order in which the groups are added to the
     * adapter.
     */
    final Map<Integer, GroupItem> groupMap = new HashMap<Integer, GroupItem>();
    IgnoreListHandler handler;
    View statusText;
    ProgressBar progressBar;
    View progressLayout;
    ExpandableListView listView;

    @Override
    protected BaseFragment getPresenter() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.ignore_list);
        statusText = getContentView();
        progressLayout = findView(R.id.ignore_progress_ll);
        progressBar = (ProgressBar) findView(R.id.ignore_pb);
        listView = (ExpandableListView) findView(R.id.ignore_lv);
        handler = new IgnoreListHandler(this);
        adapter = new WhitelistExpandableAdapter(this);
        // names and summaries are parallel: index 2 pairs LeftoverScanTask.TAG with the leftover
        // summary, so both arrays must change together.
        String[] names = {DataCommand.TAG, FolderCommand.TAG, LeftoverScanTask.TAG, ApkCommand.TAG, FileCommand.TAG, FileScanCommand.TAG};
        int[] summaries = {R.string.clean_group_cache, R.string.clean_group_temp, R.string.clean_group_leftover, R.string.clean_group_apk,
                R.string.clean_group_files, R.string.clean_group_empty};
        for (int category = 0; category < names.length; category++) {
            WhitelistGroup group = new WhitelistGroup(this, getContext(), names[category], getString(summaries[category]));
            groupMap.put(category, group);
            adapter.addGroup(group);
        }
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(this);
        // Sent only after all six groups exist in the adapter.
        handler.sendEmptyMessage(0);
        return getContentView();
    }

    void onLoadStarted() {
        // The start and finish messages differ only in arg1, 0 here and 1 there, and in the text,
        // the scanning label here and an empty string there.
        handler.sendMessage(handler.obtainMessage(5, 0, 1, getString(R.string.clean_scanning)));
    }

    void onLoadFinished() {
        handler.sendMessage(handler.obtainMessage(5, 1, 1, ""));
    }

    /**
     * Stops ignoring the tapped path and tells the clean screen to scan it again.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Every child row of this adapter is an IgnoreItem.
        IgnoreItem item = (IgnoreItem) adapter.getChildItem(groupPosition, childPosition);
        // The database entry is removed before the row, so the path stays out of the ignore list
        // even if the list is rebuilt.
        IgnoreDatabaseHelper.getInstance(getContext()).removeByPath(item.path);
        // The row is removed through the handler, with the group and child positions in arg1 and
        // arg2.
        handler.sendMessage(handler.obtainMessage(2, groupPosition, childPosition));
        ArrayList<IgnoreItem> removed = new ArrayList<IgnoreItem>();
        removed.add(item);
        // Listeners take a list, so the single path is wrapped in one.
        WhitelistManager.getInstance().notifyListeners(removed);
        // True consumes the click.
        return true;
    }
}
