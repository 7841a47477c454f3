/*
 * Forwards a dialog's dismissal to the manager's primary action listener as onClose, and does
 * nothing when no listener is set.
 */
package lanbetra.luckad.ad;

import android.content.DialogInterface;

class AdDismissListener implements DialogInterface.OnDismissListener {
    private final LuckAdManager manager;

    AdDismissListener(LuckAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (manager.getActionListener() != null) {
            manager.getActionListener().onClose();
        }
    }
}
