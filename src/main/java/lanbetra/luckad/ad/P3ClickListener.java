/*
 * Handles a click on a P3 ad dialog. For a "cpa" ad type in any letter case with no URL yet, it
 * shows a progress dialog and resolves the link on a worker thread through
 * ProgressDismissRunnable. In every other case it logs and opens the given URL at once. The ad
 * dialog is dismissed at the end of every branch, while the progress dialog, if any, stays up
 * until the worker finishes.
 */
package lanbetra.luckad.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

class P3ClickListener implements View.OnClickListener {
        final LuckAdManager owner;
        final String adType;
        final String url;
        final Activity activity;
        final AdItem ad;
        final int index;
        final AlertDialog dialog;

        P3ClickListener(LuckAdManager owner, String adType, String url, Activity activity, AdItem ad, int index, AlertDialog dialog) {
            this.owner = owner;
            this.adType = adType;
            this.url = url;
            this.activity = activity;
            this.ad = ad;
            this.index = index;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (adType.toLowerCase().equals("cpa")) {
                if (url == null || url.equals("")) {
                    //没获取成功才去获取
                    try {
                        final ProgressDialog pd = owner.createProgressDialog(activity);
                        pd.show();

                        // The click returns right away; resolving and opening the link happen on
                        // the new thread.
                        new Thread(new ProgressDismissRunnable(P3ClickListener.this, pd)).start();
                    } catch (Throwable e) {
                        // A failure to build or show the progress dialog is only printed, and the
                        // click still goes on to dismiss the ad dialog.
                        e.printStackTrace();
                    }
                } else {
                    LuckAdManager.log(LuckAdManager.TAG, "LuckAdNew P3::click url-->" + url);
                    owner.openUrl(url);
                }
            } else {
                LuckAdManager.log(LuckAdManager.TAG, "LuckAdNew P3::click url-->" + url);
                owner.openUrl(url);
            }
            dialog.dismiss();
        }
    }
