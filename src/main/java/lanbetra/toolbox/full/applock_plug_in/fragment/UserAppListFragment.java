/*
 * Loads the user apps that AppLockManager reports into an AppListAdapter, sets this fragment as
 * its listener and puts the adapter on the list view.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.app.Activity;

import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;

/**
 * The page of installed apps, beside AppListFragment's system apps.
 */
public class UserAppListFragment extends BaseListFragment {

    @Override
    protected String getScreenName() {
        return UserAppListFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
        Activity activity = getActivity();
        // A detached or finishing activity skips the load, so apps, adapter and the list keep
        // whatever they held before.
        if (activity != null && !activity.isFinishing()) {
            apps = AppLockManager.getInstance(activity.getApplicationContext()).getUserApps();
            adapter = new AppListAdapter(this, activity.getApplicationContext(), apps);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        }
    }
}
