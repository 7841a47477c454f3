/*
 * Fetches the ad source JSON in the background, sized by the static download count, and passes it
 * to the manager's parseAdSources.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

class AdSourceLoadTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;

    public AdSourceLoadTask(LuckAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String adSourceJson = "";
        try {
            adSourceJson = AdRequestHelper.fetchAdSource(context, LuckAdManager.adsDownloadNum);
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
        // Parsing still runs when the fetch threw, and then receives the empty string; the
        // separate try blocks keep one failure from skipping the other step.
        try {
            manager.parseAdSources(adSourceJson);
        } catch (Exception e) {
            LuckAdManager.logException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
