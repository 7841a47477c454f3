/*
 * Dismisses the dialog it holds when the view is clicked; it makes no call to the owner or its
 * action listener.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;

        HideDialogListener(LuckAdManager owner, AlertDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
