/*
 * Click listener for BaseTitlebarPreferenceActivity: a tap on the action container calls
 * onTitlebarActionClick, a tap on the back icon finishes the activity, and every other id,
 * including the title and menu containers, is ignored.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.res.IdRes;

class TitlebarPreferenceClickListener implements View.OnClickListener {

    final BaseTitlebarPreferenceActivity activity;

    /**
     * Inject the dependency into {@link TitlebarPreferenceClickListener#activity}.
     */
    TitlebarPreferenceClickListener(final BaseTitlebarPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == IdRes.titlebar_action_ll) {
            activity.onTitlebarActionClick(view);
        } else if (view.getId() == IdRes.titlebar_back_iv) {
            activity.finish();
        }
    }
}
