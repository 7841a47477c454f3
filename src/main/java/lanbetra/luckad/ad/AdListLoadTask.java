/*
 * Loads the list of ad items for the current plan in the background and publishes it under a
 * caller-given key. The loader is chosen by LuckAdManager.getAdType(), not by the adType field,
 * which serves only as the key for caching, saving and notifying. Caching, the optional record
 * save and the notification all happen on the background thread.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

import java.util.ArrayList;

class AdListLoadTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;
    /**
     * The key the loaded list is filed under; it does not affect which loader runs.
     */
    private String adType;

    public AdListLoadTask(LuckAdManager manager, Context context, String adType) {
        this.manager = manager;
        this.context = context;
        this.adType = adType;
    }

    @Override
    protected Void doInBackground(Void... args) {
        ArrayList<AdItem> adItems = new ArrayList<>();
        try {
            // Several plans share one loader: "PL", "pubL", "PubNew", "MP" and any unknown value
            // all use loadPubnative, "PubNewIronSourceOff" reuses loadPubIronSourceOff, and
            // "P3Old" and "P3New" fall into the "P3" and "P3Click" loaders. A null ad type throws
            // inside the try and is caught.
            switch (LuckAdManager.getAdType()) {
                case "S":
                    adItems = manager.loadS();
                    break;
                case "PS":
                    adItems = manager.loadPS();
                    break;
                case "U":
                    adItems = manager.loadU();
                    break;
                case "PU":
                    adItems = manager.loadPU();
                    break;
                case "V":
                    adItems = manager.loadV();
                    break;
                case "PV":
                    adItems = manager.loadPV();
                    break;
                case "UV":
                    adItems = manager.loadUV();
                    break;
                case "PUV":
                    adItems = manager.loadPUV();
                    break;
                case "pubnative":
                    adItems = manager.loadPubnative();
                    break;
                case "pubAsync":
                    adItems = manager.loadPubAsync();
                    break;
                case "PL":
                case "pubL":
                    adItems = manager.loadPubnative();
                    break;
                case "pubU":
                    adItems = manager.loadPubU();
                    break;
                case "pubV":
                    adItems = manager.loadPubV();
                    break;
                case "pubUV":
                    adItems = manager.loadPubUV();
                    break;
                case "P3":
                case "P3Old":
                    adItems = manager.loadP3();
                    break;
                case "P3Click":
                case "P3New":
                    adItems = manager.loadP3Click();
                    break;
                case "SoloOff":
                    adItems = manager.loadSoloOff();
                    break;
                case "PubSoloOff":
                    adItems = manager.loadPubSoloOff();
                    break;
                case "IronSourceOff":
                    adItems = manager.loadIronSourceOff();
                    break;
                case "PubIronSourceOff":
                    adItems = manager.loadPubIronSourceOff();
                    break;
                case "PubNew":
                    adItems = manager.loadPubnative();
                    break;
                case "PubNewIronSourceOff":
                    adItems = manager.loadPubIronSourceOff();
                    break;
                // "NoAction" keeps the empty list created above, so an empty result is still
                // cached and announced.
                case "NoAction":
                    break;
                case "MP":
                    adItems = manager.loadPubnative();
                    break;
                default:
                    adItems = manager.loadPubnative();
                    break;
            }
        } catch (Exception e) {
            // On any failure adItems stays the empty list unless a loader had already returned;
            // the steps below still run, so listeners are notified either way.
            LuckAdManager.logException(e);
        }
        manager.cacheAdList(adItems, adType);
        // The list is saved to the record only when the config flag loaded by AdConfigLoadTask is
        // set, and it is saved after the in-memory cache is updated.
        if (manager.loadFromRecord) {
            manager.saveAdListToRecord(adItems, adType);
        }
        manager.notifyAdsLoaded(adType);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
}
