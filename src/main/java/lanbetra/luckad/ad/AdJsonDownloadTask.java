/*
 * Downloads the ads JSON in the background and stores it with saveAdsJson, then on the UI thread
 * hands the stored local copy to the manager.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

class AdJsonDownloadTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;

    public AdJsonDownloadTask(LuckAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            LuckAdManager.saveAdsJson(manager.fetchUrl("https://cdn.example/recommend/adsjson.html"));
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // This runs even when the download or save failed, so the manager then gets whatever local
        // copy already existed.
        manager.setAdsJson(LuckAdManager.getLocalAdsJson());
    }
}
