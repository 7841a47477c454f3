/*
 * Sends one record post for an AdClickWithGpListener click on a background thread. The android id
 * is looked up from the manager's context when the thread runs, the ad fields come from the
 * listener, and the SDK level and the passed version name are added.
 */
package lanbetra.luckad.ad;

import android.os.Build;

class GpRecordAdThread extends Thread {
    final AdClickWithGpListener owner;
    final String versionName;

    GpRecordAdThread(AdClickWithGpListener owner, String versionName) {
        this.owner = owner;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        AdRequestHelper.postRecord("oper=add&google_aid=" + LuckAdManager.googleAid + "&android_id=" + AdRequestHelper.getAndroidId(owner.owner.context) + "&country_code=" + LuckAdManager.countryCode + "&android_version=" + String.valueOf(Build.VERSION.SDK_INT) + "&app_version=" + versionName + "&ad_pkg=" + owner.adPackage + "&price=" + owner.price + "&ad_type=" + owner.adType + "&title=" + owner.title);
    }
}
