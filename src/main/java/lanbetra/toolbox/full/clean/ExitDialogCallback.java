/*
 * Button handlers for the exit confirmation dialog. Confirming flags the exit, cancels any running
 * scan task, logs an event and closes the activity. Cancelling only logs an event.
 */
package lanbetra.toolbox.full.clean;

import app.analytics.EventTracker;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitDialogCallback extends MaterialDialog.ButtonCallback {
    final AClean activity;

    ExitDialogCallback(AClean clean) {
        this.activity = clean;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        this.activity.exitRequested = true;
        if (this.activity.scanTask != null) {
            // Passing true to cancel also allows the running scan thread to be interrupted.
            this.activity.scanTask.cancel(true);
        }
        EventTracker.logEvent(this.activity.getContext(), "V1_Clean_Dialog_Exit_BtnExit");
        this.activity.finish();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        EventTracker.logEvent(this.activity.getContext(), "V1_Clean_Dialog_Exit_BtnCancel");
    }
}
