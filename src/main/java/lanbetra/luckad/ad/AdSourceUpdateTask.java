package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

/**
 * Repeats the ad source fetch used by AdSourceLoadTask, but passes the result to parseAdUpdate
 * instead of parseAdSources.
 */
class AdSourceUpdateTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;

    public AdSourceUpdateTask(LuckAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String json = "";
        try {
            json = AdRequestHelper.fetchAdSource(context, LuckAdManager.adsDownloadNum);
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
        // If the fetch failed, parseAdUpdate receives the empty string; each of the two steps logs
        // its own exception.
        try {
            manager.parseAdUpdate(json);
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
