/*
 * Click handler that finishes the host activity returned by AppListFragmentActivity, which closes
 * that screen.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AppListFragmentActivity activity;

    BackClickListener(AppListFragmentActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.getHostActivity().finish();
    }
}
