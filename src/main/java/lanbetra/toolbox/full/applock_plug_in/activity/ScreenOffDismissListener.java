/*
 * Finishes ScreenOffOutTimeActivity once its dialog is dismissed, so the screen closes however the
 * dialog goes away.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.DialogInterface;

class ScreenOffDismissListener implements android.content.DialogInterface.OnDismissListener {

    final ScreenOffOutTimeActivity activity;

    ScreenOffDismissListener(ScreenOffOutTimeActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();

    }
}
