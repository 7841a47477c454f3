/*
 * Closes the stored dialog on click and does nothing else, with no callback to the owner.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final LuckAdManager owner;
    final AlertDialog dialog;

    CloseDialogListener(LuckAdManager owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
