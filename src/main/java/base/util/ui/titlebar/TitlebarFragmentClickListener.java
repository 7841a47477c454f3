/*
 * Click listener for BaseTitlebarFragmentActivity that maps the tapped view's id to a hook. The
 * action container goes to onTitlebarActionClick, both menu ids go to onTitlebarViewMenuClick, and
 * the ad and action icons go to their own hooks. Unknown ids do nothing.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.res.IdRes;

class TitlebarFragmentClickListener implements View.OnClickListener {

    final BaseTitlebarFragmentActivity activity;

    /**
     * Inject the dependency into {@link TitlebarFragmentClickListener#activity}.
     */
    TitlebarFragmentClickListener(final BaseTitlebarFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == IdRes.titlebar_action_ll) {
            activity.onTitlebarActionClick(view);
        } else if (view.getId() == IdRes.titlebar_ll) {
            if(activity.isClickEnabled(view)) {
                activity.finish();
            }
        } else if (view.getId() == IdRes.titlebar_action_menu_ll) {
            activity.onTitlebarViewMenuClick(view);
        } else if (view.getId() == IdRes.titlebar_back_iv) {
            if(activity.isClickEnabled(view)) {
                activity.onTitlebarViewBackClick(view);
            }
        } else if (view.getId() == IdRes.title_tv) {
            if(activity.isClickEnabled(view)) {
                activity.onTitlebarViewBackClick(view);
            }
        } else if (view.getId() == IdRes.ad_iv) {
            activity.onTitlebarViewAdClick(view);
        } else if (view.getId() == IdRes.action_iv) {
            activity.onTitlebarViewActionClick(view);
        } else if (view.getId() == IdRes.menu_iv) {
            activity.onTitlebarViewMenuClick(view);
        }
    }
}
