/*
 * Handles an ad click. It opens the ad URL with the manager's openUrl when isGPInstalled reports
 * true and with openUrlDirect otherwise. It then starts a background click record post when a
 * click record URL is set, and a background record post when gpEnabled is on and the shared
 * country code is US. Every value the record thread sends, the version name included, is fixed
 * when this listener is built.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

class ClickTrackListener implements View.OnClickListener {
    final LuckAdManager owner;
    final Context context;
    final String url;
    final String clickRecordUrl;
    final String androidId;
    final String versionName;
    final String adPackage;
    final String price;
    final String adType;
    final String title;

    ClickTrackListener(LuckAdManager owner, Context context, String url, String clickRecordUrl, String androidId, String versionName, String adPackage, String price, String adType, String title) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.clickRecordUrl = clickRecordUrl;
        this.androidId = androidId;
        this.versionName = versionName;
        this.adPackage = adPackage;
        this.price = price;
        this.adType = adType;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (LuckAdManager.isGPInstalled(context)) {
            // The manager is looked up again through getInstance with the stored context, not
            // through the owner field.
            LuckAdManager.getInstance(context).openUrl(url);
        } else {
            LuckAdManager.getInstance(context).openUrlDirect(url);
        }

        if (clickRecordUrl != null && !clickRecordUrl.equals("")) {
            try {
                // The success log after start only means the thread was launched; the post itself
                // can still fail.
                new ClickRecordUrlThread(ClickTrackListener.this).start();

                Log.i(LuckAdManager.TAG, "Native post click_record_url succeeded!");
            } catch (Exception e) {
                LuckAdManager.log(LuckAdManager.TAG, "Native post click_record_url failed!");
                LuckAdManager.logException(e);
            }
        }

        if (LuckAdManager.gpEnabled && LuckAdManager.countryCode.toUpperCase().equals("US")) {
            try {
                LuckAdManager.log(LuckAdManager.TAG, "submit post click and go to the GP!");

                new GpRecordTrackThread(ClickTrackListener.this).start();

                LuckAdManager.log(LuckAdManager.TAG, "post click to GP finished!");
            } catch (Exception e) {
                // Only the message is logged and recordOk cleared here; the exception itself is
                // not passed to logException.
                LuckAdManager.log(LuckAdManager.TAG, "post click to GP-failed record!");
                LuckAdManager.recordOk = false;
            }
        }
    }
}
