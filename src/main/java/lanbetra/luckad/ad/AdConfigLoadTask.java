/*
 * Downloads the remote ad plan as JSON in the background and copies each setting into
 * LuckAdManager, some into static fields and some into instance fields. On the UI thread it then
 * starts ad loading for the current ad type, gated by an optional check that GP is installed.
 * Finally it saves two full-ad settings to the default shared preferences. Because the keys are
 * read in order, a missing or mistyped key stops all later assignments while the earlier ones keep
 * their new values.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import base.util.AsyncTaskEx;

import org.json.JSONObject;

class AdConfigLoadTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;

    public AdConfigLoadTask(LuckAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {

            // The current time in milliseconds is added as a query string, so each request has a
            // distinct URL and no cache keyed on the full URL can return an earlier copy; for
            // example a plan file "plan.html" becomes ".../plan.html?12345".
            String url = "https://cdn.example/ad/luckad/" + manager.getAdsPlanFile() + "?" + System.currentTimeMillis();
            String result = manager.fetchUrl(url);
            // A null, empty or whitespace-only response skips parsing entirely, leaving every
            // setting at its previous value.
            if (result != null && !result.trim().equals("")) {
                // getString, getInt, getDouble and getBoolean throw when a key is absent or has
                // the wrong type; the Throwable catch below then ends parsing at that key.
                JSONObject json = new JSONObject(result);
                LuckAdManager.adsPlan = json.getString("adsPlan");
                LuckAdManager.adsDownloadNum = json.getInt("adsDownloadNum");
                manager.preloadAdsNum = json.getInt("preloadAdsNum");
                LuckAdManager.updateTimeLmt = json.getInt("updateTimeLmt");
                manager.openWindowType = json.getString("openWindowType");
                manager.parseOrder = json.getString("parseOrder");
                manager.minAdPrice = json.getDouble("minAdPrice");
                manager.isMinAdPrice = json.getBoolean("isMinAdPrice");
                manager.urlCheckCache = json.getBoolean("urlCheckCache");
                manager.isTrackLuckAd = json.getBoolean("isTrackLuckAd");
                manager.prepareAdNum = json.getInt("prepareAdNum");
                // The JSON key string is read exactly as written here and does not match the field
                // name, so renaming the field must not change the key.
                manager.isStillPostImpression = json.getBoolean("isStillPostImpession");
                manager.isLoadAdsFromPrepareList = json.getBoolean("isLoadAdsFromPrepareList");
                manager.isYMPreload = json.getBoolean("isYMPreload");
                manager.isPubPreload = json.getBoolean("isPubPreload");
                manager.isAppPreload = json.getBoolean("isAppPreload");
                manager.isNextPreload = json.getBoolean("isNextPreload");
                manager.facebookAdCount = json.getInt("facebookAdCount");
                manager.updateFBTimeLmt = json.getInt("updateFBTimeLmt");
                manager.mAID = json.getString("mAID");
                manager.mLuckAdClickIntervalMax = json.getInt("mLuckAdClickIntervalMax");
                manager.isNeedClickIntervalMax = json.getBoolean("isNeedClickIntervalMax");
                LuckAdManager.mAdmobId = json.getString("mAdmobId");
                manager.isCheckGPSupport = json.getBoolean("isCheckGPSupport");
                LuckAdManager.isTrackLuckAdClicked = json.getBoolean("isTrackLuckAdClicked");
                LuckAdManager.isURLConnection = json.getBoolean("isURLConnection");
                LuckAdManager.alternativeAd = json.getBoolean("isAlternativeAd");
                LuckAdManager.mCPUAdmobId = json.getString("mCPUAdmobId");
                manager.isExclusive = json.getBoolean("isExclusive");
                manager.loadFromRecord = json.getBoolean("isLoadFromRecord");
                manager.mToken = json.getString("mToken");
                manager.mSite = json.getString("mSite");
                manager.isApplovin = json.getBoolean("isApplovin");
                LuckAdManager.isAdmobFBAd = json.getBoolean("isAdmobFBAd");
                // As above, the key string and the field name are spelled differently; only the
                // key has to match the server's JSON.
                LuckAdManager.isAdmobExitResize = json.getBoolean("isAdmobExitReszie");
                manager.netChangeTimeLmt = json.getInt("netChangeTimeLmt");
                manager.isPostData = json.getBoolean("isPostData");
                manager.resultAdRefreshLmt = json.getInt("resultAdRefreshLmt");
                manager.resultAdRepeatLmt = json.getInt("resultAdRepeatLmt");
                manager.adcountV3 = json.getInt("adcountV3");
                manager.isShowLuckAd = json.getBoolean("isShowLuckAd");
                // The parsed flag is also passed through setShowLuckAd, so any work that setter
                // does runs as well as the plain field assignment.
                manager.setShowLuckAd(manager.isShowLuckAd);
                manager.mResultAdmobFB = json.getInt("mResultAdmobFB");
                Log.e("mResultAdmobFB", "mResultAdmobFB: " + manager.mResultAdmobFB);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-adsPlan->" + LuckAdManager.adsPlan);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-adsDownloadNum->" + LuckAdManager.adsDownloadNum);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-preloadAdsNum->" + manager.preloadAdsNum);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-updateTimeLmt->" + LuckAdManager.updateTimeLmt);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-parseOrder->" + manager.parseOrder);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-minAdPrice->" + manager.minAdPrice);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-urlCheckCache->" + manager.urlCheckCache);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isTrackLuckAd->" + manager.isTrackLuckAd);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-prepareAdNum->" + manager.prepareAdNum);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isMinAdPrice->" + manager.isMinAdPrice);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isStillPostImpession->" + manager.isStillPostImpression);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isLoadAdsFromPrepareList->" + manager.isLoadAdsFromPrepareList);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isAppPreload->" + manager.isAppPreload);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isPubPreload->" + manager.isPubPreload);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isNextPreload->" + manager.isNextPreload);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-facebookAdCount->" + manager.facebookAdCount);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-updateFBTimeLmt->" + manager.updateFBTimeLmt);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isNeedClickIntervalMax->" + manager.isNeedClickIntervalMax);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-mLuckAdClickIntervalMax->" + manager.mLuckAdClickIntervalMax);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isCheckGPSupport->" + manager.isCheckGPSupport);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isTrackLuckAdClicked->" + LuckAdManager.isTrackLuckAdClicked);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isURLConnection->" + LuckAdManager.isURLConnection);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isAlternativeAd->" + LuckAdManager.alternativeAd);
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_type-isExclusive->" + manager.isExclusive);
                // Plans "pubAsync", or any plan containing "PubNew" (case-sensitive, so
                // "PubNewIronSourceOff" matches but "pubnew" does not), override the downloaded
                // preload count with 0. This runs after the logging, so the log shows the server
                // value rather than the final one.
                if (LuckAdManager.adsPlan.equals("pubAsync") || LuckAdManager.adsPlan.indexOf("PubNew") > -1) {
                    manager.preloadAdsNum = 0;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("mResultAdmobFB", "doInBackground: " + e.toString());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            LuckAdManager.logDebug(LuckAdManager.TAG, "LuckAdNew::check if GP is installed");
            // If the check is enabled and GP is not installed, no ads are loaded at all. The flag
            // may still hold its old value when the background parse failed before reaching it.
            if (manager.isCheckGPSupport) {
                if (LuckAdManager.isGPInstalled(context)) {
                    LuckAdManager.logDebug(LuckAdManager.TAG, "LuckAdNew::isCheckGPSupport-1->true and support GP");
                    manager.startLoadingAds(LuckAdManager.getAdType());
                }
            } else {
                LuckAdManager.logDebug(LuckAdManager.TAG, "LuckAdNew::isCheckGPSupport-1->false");
                manager.startLoadingAds(LuckAdManager.getAdType());
            }
            // showFullAd and fullAdTimeLimit are not set by this task; whatever values the manager
            // holds now are written. Each edit is committed separately and synchronously on the UI
            // thread.
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            sharedPrefs.edit().putBoolean("key_show_full_ad", manager.showFullAd).commit();
            sharedPrefs.edit().putInt("key_full_ad_time_limit", manager.fullAdTimeLimit).commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
