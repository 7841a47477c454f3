/*
 * Sends a record post built from the given ad fields on a background thread. Unlike the other
 * record threads, its country_code is taken from the default locale's country when the thread
 * runs, not from the shared LuckAdManager.countryCode. The android id comes from the manager's
 * context, and the Google ad id is read from LuckAdManager at send time.
 */
package lanbetra.luckad.ad;

import android.os.Build;

import java.util.Locale;

class GpRecordLocaleThread extends Thread {
    final LuckAdManager owner;
    final String versionName;
    final String adPackage;
    final String price;
    final String adType;
    final String title;

    GpRecordLocaleThread(LuckAdManager owner, String versionName, String adPackage, String price, String adType, String title) {
        this.owner = owner;
        this.versionName = versionName;
        this.adPackage = adPackage;
        this.price = price;
        this.adType = adType;
        this.title = title;
    }

    @Override
    public void run() {
        AdRequestHelper.postRecord("oper=add&google_aid=" + LuckAdManager.googleAid + "&android_id=" + AdRequestHelper.getAndroidId(owner.context) + "&country_code=" + Locale.getDefault().getCountry() + "&android_version=" + String.valueOf(Build.VERSION.SDK_INT) + "&app_version=" + versionName + "&ad_pkg=" + adPackage + "&price=" + price + "&ad_type=" + adType + "&title=" + title);
    }
}
