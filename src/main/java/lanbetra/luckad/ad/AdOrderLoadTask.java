/*
 * Fetches the ad source order in the background, then the LuckAd JSON config, and on the UI thread
 * applies the order list the manager builds.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

import java.util.ArrayList;

class AdOrderLoadTask extends AsyncTaskEx<Void, Void, Void> {

    private final LuckAdManager manager;
    private Context context;

    public AdOrderLoadTask(LuckAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            String orderJson = manager.fetchUrl("https://cdn.example/ad/luckad/adlistorder.html");
            if (orderJson != null && !orderJson.trim().equals("")) {
                // adOrder is replaced only when the response has text; an empty or failed fetch
                // keeps the previous order.
                manager.adOrder = new ArrayList<>();
                LuckAdManager.logDebug(LuckAdManager.TAG, "ad_order->" + orderJson);
                // Entries are separated by "###", and duplicates keep only their first position;
                // for example "a###b###a" yields [a, b].
                String[] orderParts = orderJson.split("###");
                if (orderParts != null && orderParts.length > 0) {
                    for (int i = 0; i < orderParts.length; i++) {
                        if (!manager.adOrder.contains(orderParts[i])) {
                            LuckAdManager.logDebug(LuckAdManager.TAG, "ad_order->" + i + "-->" + orderParts[i]);
                            manager.adOrder.add(orderParts[i]);
                        }
                    }
                }
            }
            // The config fetch always follows the order fetch, but an exception while handling the
            // order skips it, and parseLuckAdJson may receive null.
            String configJson = manager.fetchUrl("https://cdn.example/ad/luckad/luckAdJson.html");
            manager.parseLuckAdJson(configJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        manager.applyAdOrder(manager.buildAdOrderList());
    }
}
