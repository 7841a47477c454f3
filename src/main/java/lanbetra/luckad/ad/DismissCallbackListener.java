/*
 * Passes a dialog dismissal on to the owner's action listener as onDismiss, using the stored view
 * rather than the dialog; nothing happens when no listener is set.
 */
package lanbetra.luckad.ad;

import android.content.DialogInterface;
import android.view.View;

class DismissCallbackListener implements DialogInterface.OnDismissListener {
        final LuckAdManager owner;
        final View view;

        DismissCallbackListener(LuckAdManager owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (owner.getActionListener() != null)
                owner.getActionListener().onDismiss(view);
        }
    }
