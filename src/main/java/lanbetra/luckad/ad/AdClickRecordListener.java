/*
 * Handles a click on an ad shown in a dialog. It closes the dialog, opens the ad URL through the
 * manager and tells the action listener, then starts up to two background reports. A click record
 * post runs on ClickUrlThread when a click record URL is set. A record post runs on GpRecordThread
 * when the shared gpEnabled flag is on and the shared country code is US in any letter case. Both
 * threads read their values back from this listener's fields.
 */
package lanbetra.luckad.ad;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;

class AdClickRecordListener implements View.OnClickListener {
    final LuckAdManager owner;
    final AlertDialog dialog;
    final String url;
    final String clickRecordUrl;
    final String androidId;
    final String adPackage;
    final String price;
    final String adType;
    final String title;

    AdClickRecordListener(LuckAdManager owner, AlertDialog dialog, String url, String clickRecordUrl, String androidId, String adPackage, String price, String adType, String title) {
        this.owner = owner;
        this.dialog = dialog;
        this.url = url;
        this.clickRecordUrl = clickRecordUrl;
        this.androidId = androidId;
        this.adPackage = adPackage;
        this.price = price;
        this.adType = adType;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first, so it is already gone if opening the URL or the callback
        // below throws.
        dialog.dismiss();

        owner.openUrl(url);
        if (owner.getActionListener() != null)
            owner.getActionListener().onClick(view);

        if (clickRecordUrl != null && !clickRecordUrl.equals("")) {
            try {
                // Only the thread start happens here, so the success log below means the post was
                // started, not that it finished; a failed post never reaches this catch.
                new ClickUrlThread(AdClickRecordListener.this).start();

                LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url succeeded!");
            } catch (Exception e) {
                LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url failed!");
                LuckAdManager.logException(e);
            }
        }

        if (LuckAdManager.gpEnabled && LuckAdManager.countryCode.toUpperCase().equals("US")) {
            try {
                LuckAdManager.log(LuckAdManager.TAG, "submit post click and go to the GP!");
                // Stays empty when the package lookup fails, and the record is then sent with an
                // empty app version.
                String versionName = "";
                try {
                    versionName = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    LuckAdManager.logException(e);
                }
                new GpRecordThread(AdClickRecordListener.this, versionName).start();

                LuckAdManager.log(LuckAdManager.TAG, "post click to GP finished!");
            } catch (Exception e) {
                LuckAdManager.log(LuckAdManager.TAG, "post click to GP-failed record!");
                // recordOk is cleared only when starting the record thread fails, not when the
                // post itself fails later.
                LuckAdManager.recordOk = false;
                LuckAdManager.logException(e);
            }
        }

    }
}
