/*
 * Adapts solo ad callbacks to the manager's primary action listener. A click dismisses the dialog
 * and reports onShow, and a close reports onClose; a shown event is ignored.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;

import lanbetra.luckad.ad.mobpower.SoloAdListener;

class DialogCallbackAdapter implements SoloAdListener {

    private final LuckAdManager manager;
    private final AlertDialog dialog;

    DialogCallbackAdapter(LuckAdManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onSoloAdClicked() {
        // The dialog is dismissed before the listener is told, so the listener sees the dialog
        // already closed.
        dialog.dismiss();
        if (manager.getActionListener() != null) {
            manager.getActionListener().onShow();
        }
    }

    @Override
    public void onSoloAdShown() {
    }

    @Override
    public void onSoloAdClosed() {
        if (manager.getActionListener() != null) {
            manager.getActionListener().onClose();
        }
    }
}
