/*
 * Dismisses the given dialog on any click; the click does nothing else.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    private final LuckAdManager manager;
    private final AlertDialog dialog;

    DismissDialogClickListener(LuckAdManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View clickedView) {
        dialog.dismiss();
    }
}
