/*
 * Dismisses the dialog supplied at construction when clicked; the owner's action listener is not
 * called.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;

        DismissDialogListener(LuckAdManager owner, AlertDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
