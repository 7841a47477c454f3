/*
 * Forwards the dialog's dismissal to the owner's action listener as onDismiss with the view given
 * at construction; the listener is read at dismiss time and skipped when null.
 */
package lanbetra.luckad.ad;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissCallbackListener implements DialogInterface.OnDismissListener {
        final LuckAdManager owner;
        final View view;

        DialogDismissCallbackListener(LuckAdManager owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (owner.getActionListener() != null)
                owner.getActionListener().onDismiss(view);
        }
    }
