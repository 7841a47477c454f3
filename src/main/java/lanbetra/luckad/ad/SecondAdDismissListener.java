/*
 * Forwards a dialog's dismissal to the manager's second action listener as onClose, doing nothing
 * when no listener is set.
 */
package lanbetra.luckad.ad;

import android.content.DialogInterface;

class SecondAdDismissListener implements DialogInterface.OnDismissListener {
    private final LuckAdManager manager;

    SecondAdDismissListener(LuckAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (manager.getSecondActionListener() != null) {
            manager.getSecondActionListener().onClose();
        }
    }
}
