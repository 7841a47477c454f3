/*
 * Sends one record post for an AdClickRecordListener click on a background thread. It uses the
 * android id and ad fields that listener stored, plus the shared Google ad id, the country code
 * and the device SDK level.
 */
package lanbetra.luckad.ad;

import android.os.Build;

class GpRecordThread extends Thread {
    final AdClickRecordListener owner;
    final String versionName;

    GpRecordThread(AdClickRecordListener owner, String versionName) {
        this.owner = owner;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        AdRequestHelper.postRecord("oper=add&google_aid=" + LuckAdManager.googleAid + "&android_id=" + owner.androidId + "&country_code=" + LuckAdManager.countryCode + "&android_version=" + String.valueOf(Build.VERSION.SDK_INT) + "&app_version=" + versionName + "&ad_pkg=" + owner.adPackage + "&price=" + owner.price + "&ad_type=" + owner.adType + "&title=" + owner.title);
    }
}
