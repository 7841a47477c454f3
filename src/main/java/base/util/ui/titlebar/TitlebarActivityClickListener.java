/*
 * Click listener for BaseTitlebarActivity that compares the tapped view's id: the action container
 * calls onTitlebarActionClick, the back icon finishes the activity, and any other id is ignored.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.res.IdRes;

class TitlebarActivityClickListener implements View.OnClickListener {

    final BaseTitlebarActivity activity;

    /**
     * Inject the dependency into {@link TitlebarActivityClickListener#activity}.
     */
    TitlebarActivityClickListener(final BaseTitlebarActivity activity) {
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
