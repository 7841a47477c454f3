/*
 * Base for fragments that report their screen: on each onStart, while an activity is attached and
 * not finishing, the name from getScreenName is sent to EventTracker.trackScreen and written to
 * AppLogger.
 */
package lanbetra.toolbox.full.applock_plug_in.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import base.util.ui.track.EventTracker;
import lanbetra.toolbox.full.applock_plug_in.util.AppLogger;

/**
 * 名称: BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    protected abstract String getScreenName();

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            EventTracker.getInstance(activity.getApplicationContext()).trackScreen(getScreenName());
            AppLogger.debugWithTag("BaseFragment", "onStart()----->" + getScreenName());
        }
    }
}
