/*
 * Sends the record post for an AdListClickListener click on a background thread. The ad fields are
 * copied into this thread when it is built. The android id is fetched through the listener's
 * manager context, and the Google ad id and country code are read from LuckAdManager only when run
 * executes, so they reflect their values at send time.
 */
package lanbetra.luckad.ad;

import android.os.Build;

class GpRecordWithAppThread extends Thread {
    final AdListClickListener owner;
    final String versionName;
    final String adPackage;
    final String price;
    final String adType;
    final String title;

    GpRecordWithAppThread(AdListClickListener owner, String versionName, String adPackage, String price, String adType, String title) {
        this.owner = owner;
        this.versionName = versionName;
        this.adPackage = adPackage;
        this.price = price;
        this.adType = adType;
        this.title = title;
    }

    @Override
    public void run() {
        AdRequestHelper.postRecord("oper=add&google_aid=" + LuckAdManager.googleAid + "&android_id=" + AdRequestHelper.getAndroidId(owner.owner.context) + "&country_code=" + LuckAdManager.countryCode + "&android_version=" + String.valueOf(Build.VERSION.SDK_INT) + "&app_version=" + versionName + "&ad_pkg=" + adPackage + "&price=" + price + "&ad_type=" + adType + "&title=" + title);
    }
}
