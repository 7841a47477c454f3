/*
 * On click, sends onClose to the owner's action listener while the dialog is still showing, then
 * dismisses the dialog and finishes the activity it was built with, in that order.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class FinishActivityListener implements View.OnClickListener {
        final LuckAdManager owner;
        final AlertDialog dialog;
        final Activity activity;

        FinishActivityListener(LuckAdManager owner, AlertDialog dialog, Activity activity) {
            this.owner = owner;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (owner.getActionListener() != null)
                owner.getActionListener().onClose(v);
            dialog.dismiss();
            activity.finish();
        }
    }
