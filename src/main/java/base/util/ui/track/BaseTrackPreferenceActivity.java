/*
 * Preference-screen counterpart of the other tracking activities: every onResume adds a "screen"
 * entry to EventTracker named by getPageName, which defaults to the concrete subclass's simple
 * name.
 */
package base.util.ui.track;

import android.content.Context;

import base.util.ui.activity.BasePreferenceActivity;

/**
 * Reports each screen the user opens to the event log under its page name.
 */
public abstract class BaseTrackPreferenceActivity extends BasePreferenceActivity {

    public Context getContext() {
        return this;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.getInstance(this).trackScreen(getPageName());
    }
}
