/*
 * Handles an ad click from a dialog in the same way as AdClickRecordListener, except that the
 * dialog is dismissed last, after the URL is opened, the action listener is told and the reports
 * are started. A click record post goes out on ClickUrlRecordThread when a click record URL is
 * set. A record post goes out on GpRecordAdThread when gpEnabled is on and the shared country code
 * equals US in any case. This listener holds no android id; the record thread looks it up from the
 * manager's context.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

class AdClickWithGpListener implements View.OnClickListener {
    final LuckAdManager owner;
    final String url;
    final String clickRecordUrl;
    final String adPackage;
    final String price;
    final String adType;
    final String title;
    final AlertDialog dialog;

    AdClickWithGpListener(LuckAdManager owner, String url, String clickRecordUrl, String adPackage, String price, String adType, String title, AlertDialog dialog) {
        this.owner = owner;
        this.url = url;
        this.clickRecordUrl = clickRecordUrl;
        this.adPackage = adPackage;
        this.price = price;
        this.adType = adType;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.openUrl(url);
        if (owner.getActionListener() != null)
            owner.getActionListener().onClick(view);

        if (clickRecordUrl != null && !clickRecordUrl.equals("")) {
            try {
                // The post runs on its own thread, so the success log only means the thread was
                // started.
                new ClickUrlRecordThread(AdClickWithGpListener.this).start();

                LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url succeeded!");
            } catch (Exception e) {
                LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url failed!");
                LuckAdManager.logException(e);
            }
        }

        if (LuckAdManager.gpEnabled && LuckAdManager.countryCode.toUpperCase().equals("US")) {
            try {
                LuckAdManager.log(LuckAdManager.TAG, "submit post click and go to the GP!");
                // Left empty if the package manager cannot find this app's own package, and the
                // record then carries an empty app version.
                String versionName = "";
                try {
                    versionName = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    LuckAdManager.logException(e);
                }
                new GpRecordAdThread(AdClickWithGpListener.this, versionName).start();

                LuckAdManager.log(LuckAdManager.TAG, "post click to GP finished!");
            } catch (Exception e) {
                LuckAdManager.log(LuckAdManager.TAG, "post click to GP-failed record!");
                LuckAdManager.recordOk = false;
                LuckAdManager.logException(e);
            }
        }

        dialog.dismiss();
    }
}
