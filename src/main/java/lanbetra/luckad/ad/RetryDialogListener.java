/*
 * On click, closes the dialog passed in at construction; nothing else runs and the owner's action
 * listener is not told.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class RetryDialogListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;

        RetryDialogListener(LuckAdManager owner, AlertDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
