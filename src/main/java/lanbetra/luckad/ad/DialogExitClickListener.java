/*
 * On an exit button tap, first notifies the manager's click listener if one is set, then dismisses
 * the dialog, then finishes the activity. The finish comes last so the listener and dismissal run
 * while the activity is still alive.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DialogExitClickListener implements android.view.View.OnClickListener {

    private final LuckAdManager manager;
    private final AlertDialog dialog;
    private final Activity activity;

    DialogExitClickListener(LuckAdManager manager, AlertDialog dialog, Activity activity) {
        this.manager = manager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clickedView) {
        if (manager.getClickListener() != null) {
            manager.getClickListener().onClick(clickedView);
        }
        dialog.dismiss();
        activity.finish();
    }
}
