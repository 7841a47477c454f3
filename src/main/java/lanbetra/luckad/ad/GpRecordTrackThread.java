/*
 * Sends the record post for a ClickTrackListener click on its own thread, taking every ad field
 * and the version name from that listener and the rest from LuckAdManager statics.
 */
package lanbetra.luckad.ad;

import android.os.Build;

class GpRecordTrackThread extends Thread {
    final ClickTrackListener owner;

    GpRecordTrackThread(ClickTrackListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRequestHelper.postRecord("oper=add&google_aid=" + LuckAdManager.googleAid + "&android_id=" + owner.androidId + "&country_code=" + LuckAdManager.countryCode + "&android_version=" + String.valueOf(Build.VERSION.SDK_INT) + "&app_version=" + owner.versionName + "&ad_pkg=" + owner.adPackage + "&price=" + owner.price + "&ad_type=" + owner.adType + "&title=" + owner.title);
    }
}
