/*
 * On click, has the manager remove the ad at the index fixed at construction and then closes the
 * dialog, so the removal is done before the dialog goes away.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class SelectItemListener implements View.OnClickListener {
        final LuckAdManager owner;
        final int index;
        final AlertDialog dialog;

        SelectItemListener(LuckAdManager owner, int index, AlertDialog dialog) {
            this.owner = owner;
            this.index = index;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            owner.removeAd(index);
            dialog.dismiss();
        }
    }
