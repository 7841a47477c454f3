/*
 * On click, opens the given URL, starts a gp link lookup for this ad when it has none yet, and
 * dismisses the dialog.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.view.View;

class LoadGpLinkListener implements View.OnClickListener {
        final LuckAdManager owner;
        final String url;
        final AdItem ad;
        final int index;
        final AlertDialog dialog;

        LoadGpLinkListener(LuckAdManager owner, String url, AdItem ad, int index, AlertDialog dialog) {
            this.owner = owner;
            this.url = url;
            this.ad = ad;
            this.index = index;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            LuckAdManager.log(LuckAdManager.TAG, "LuckAdNew::click url-->" + url);
            owner.openUrl(url);
            String gp_link = ad.gpLink;
            //没获取成功再去获取。
            if (gp_link == null || gp_link.equals("")) {
                LuckAdManager.log(LuckAdManager.TAG, "LuckAd::syc method-load gp link!!!");
                // The new task replaces whatever task the manager held before and works over the
                // prepared list at this index; an ad that already has a gp link starts none.
                owner.gpResolveTask = new GpResolveTask(owner.context, owner.getPreparedList(), index);
                owner.gpResolveTask.execute(new Integer[0]);
            }
            dialog.dismiss();
        }
    }
