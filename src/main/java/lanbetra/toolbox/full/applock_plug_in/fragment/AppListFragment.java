/*
 * Fills the app list with the apps that AppLockManager.getSystemApps returns, and uses its simple
 * class name as the screen name.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.List;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;
import lanbetra.toolbox.full.applock_plug_in.manager.AppListListener;
import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;

/**
 * 名称: AppListFragment
 */
public class AppListFragment extends BaseListFragment implements AppListListener<AppLockItem> {

    public static Fragment newInstance() {
        return new AppListFragment();
    }

    @Override
    protected String getScreenName() {
        return AppListFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
        // Loading runs only while the fragment is attached to an activity that is not finishing;
        // otherwise the inherited dialog is dismissed if it is still showing.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            List<AppLockItem> systemApps = AppLockManager.getInstance(activity.getApplicationContext()).getSystemApps();

            apps = systemApps;
            // Each call builds a fresh adapter over the new list, with this fragment as the
            // ItemCheckListener that gets toggle requests.
            adapter = new AppListAdapter(this, activity.getApplicationContext(), apps);
            adapter.setListener(this);

            listView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        }
    }


}
