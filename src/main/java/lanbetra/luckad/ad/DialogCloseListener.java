/*
 * Dismisses the AlertDialog given at construction on each click; no callback reaches the owner's
 * action listener from here.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;

        DialogCloseListener(LuckAdManager owner, AlertDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }
