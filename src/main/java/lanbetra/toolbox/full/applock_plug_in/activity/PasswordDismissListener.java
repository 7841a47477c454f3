/*
 * Finishes PasswordStytleActivity as soon as its dialog is dismissed, so closing the dialog in any
 * way also closes the screen.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.content.DialogInterface;

class PasswordDismissListener implements android.content.DialogInterface.OnDismissListener {

    final PasswordStytleActivity activity;

    PasswordDismissListener(PasswordStytleActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
