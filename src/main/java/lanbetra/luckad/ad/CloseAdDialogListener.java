/*
 * Dismisses the dialog passed at construction when the bound view is clicked; the owner's action
 * listener gets no callback.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class CloseAdDialogListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;

        CloseAdDialogListener(LuckAdManager owner, AlertDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
