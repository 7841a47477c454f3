/*
 * Fragment-activity counterpart of BaseTrackActivity: each onResume appends a "screen" entry to
 * EventTracker under getPageName, the subclass's simple name unless overridden, while getContext
 * and getHostActivity both return the activity itself.
 */
package base.util.ui.track;

import android.app.Activity;
import android.content.Context;

import base.util.ui.activity.BaseFragmentActivity;

/**
 * Reports each screen the user opens to the event log under its page name.
 */
public abstract class BaseTrackFragmentActivity extends BaseFragmentActivity {

    public Context getContext() {
        return this;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected Activity getHostActivity() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance(this).trackScreen(getPageName());
    }
}
