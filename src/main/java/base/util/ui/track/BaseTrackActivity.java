/*
 * Activity base that adds a "screen" entry to EventTracker on every resume, named by getPageName,
 * which is the concrete subclass's simple name unless overridden. The context and host accessors
 * all return the activity itself, and isOptionEnabled returns true unless a subclass says
 * otherwise.
 */
package base.util.ui.track;

import android.app.Activity;
import android.content.Context;

import base.util.ui.activity.BaseActivity;

/**
 * Reports each screen the user opens to the event log under its page name.
 */
public abstract class BaseTrackActivity extends BaseActivity {

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getTitleText() {
        return String.valueOf(getTitle());
    }

    public boolean isOptionEnabled() {
        return true;
    }

    @Override
    protected Activity getHostActivity() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume and on every resume, so returning to the screen from another
        // one logs it again, not only the first time it opens.
        EventTracker.getInstance(this).trackScreen(getPageName());
    }
}
