/*
 * Lets the user choose which launcher apps are muted, showing them in two expandable groups filled
 * once in onCreate from LauncherAppManager. The groups list is the only data the anonymous adapter
 * reads: group 0 holds the muted apps and group 1 the rest, and both start expanded. A child tap
 * writes the change, reloads the launcher apps and asks the adapter to redraw. NotificationDao
 * deletes the package on an unmute, and LauncherAppManager adds it on a mute.
 * QuietNotificationService reads the stored muted packages for every posted notification, so a
 * change applies from the next one.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import com.topcleaner.booster.R;

import java.util.ArrayList;
import java.util.List;

import lanbetra.toolbox.full.quietnotification_plugin.bean.AppGroup;
import lanbetra.toolbox.full.quietnotification_plugin.bean.MutedApp;
import lanbetra.toolbox.full.quietnotification_plugin.bitmaploader.BitmapLoader;
import lanbetra.toolbox.full.quietnotification_plugin.database.NotificationDao;
import lanbetra.toolbox.full.quietnotification_plugin.manager.LauncherAppManager;
import lanbetra.toolbox.full.quietnotification_plugin.view.FloatingGroupExpandableListView;

/**
 * Chooses the muted apps: the launcher apps in a muted and a not-muted group; a tap moves an app
 * to the other group, and the service captures the muted apps' notifications.
 */
public class MutedAppsActivity extends BaseTitlebarActivity implements ExpandableListView.OnChildClickListener {

    /**
     * The index is the group position, muted first and unmuted second. The expandGroup(0) and
     * expandGroup(1) calls below rely on that order.
     */
    private final List<AppGroup> groups = new ArrayList<AppGroup>();

    private BaseExpandableListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.muted_apps);
        setTitleText(getString(R.string.muted_title));
        LauncherAppManager apps = LauncherAppManager.getInstance(this);
        // Loaded before the getters below are called, so both groups come from a fresh load.
        apps.loadApps();
        AppGroup muted = new AppGroup(getString(R.string.muted_group), 0);
        muted.setItems(apps.getMutedApps());
        AppGroup unmuted = new AppGroup(getString(R.string.unmuted_group), 1);
        unmuted.setItems(apps.getUnmutedApps());
        groups.add(muted);
        groups.add(unmuted);
        adapter = new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                return groups.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return groups.get(groupPosition).getItems().size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return groups.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return groups.get(groupPosition).getItems().get(childPosition);
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                // Positions double as ids, and hasStableIds returns false, so the list does not
                // treat these ids as identities of the apps.
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
                }
                AppGroup group = groups.get(groupPosition);
                ((TextView) view).setText(group.getName() + " (" + group.getItems().size() + ")");
                return view;
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.muted_row, parent, false);
                }
                MutedApp app = (MutedApp) getChild(groupPosition, childPosition);
                BitmapLoader.getInstance(MutedAppsActivity.this).displayAppIcon(app.getPackageName(), (ImageView) view.findViewById(R.id.muted_icon_iv));
                CheckedTextView name = (CheckedTextView) view.findViewById(R.id.muted_app_ctv);
                name.setText(app.getAppName());
                // The check mark comes from the app's own muted flag, not from the group the row
                // sits in.
                name.setChecked(app.isMuted());
                return view;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        };
        // The layout must declare this view class under muted_lv, or the cast fails.
        FloatingGroupExpandableListView list = (FloatingGroupExpandableListView) findViewById(R.id.muted_lv);
        list.setAdapter(adapter);
        list.setOnChildClickListener(this);
        // Both groups open from the start, so a group's header can float once it scrolls off the
        // top.
        list.expandGroup(0);
        list.expandGroup(1);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Read through the adapter, so this is the same MutedApp that getChildView bound to the
        // tapped row.
        MutedApp app = (MutedApp) adapter.getChild(groupPosition, childPosition);
        if (app.isMuted()) {
            // An unmute deletes the package from the stored muted list directly, while a mute goes
            // through LauncherAppManager.
            NotificationDao.getInstance().deleteMutedApp(app.getPackageName());
        } else {
            LauncherAppManager.getInstance(this).addMutedPackage(app.getPackageName());
        }
        // Reloaded after the write so LauncherAppManager reflects the new muted set. The redraw
        // then binds every row again.
        LauncherAppManager.getInstance(this).loadApps();
        adapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }
}
