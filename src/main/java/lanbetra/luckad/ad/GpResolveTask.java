/*
 * Task that ignores its params and checks index against the shared ad list. A null list or an
 * out-of-range index gives null without any network call. Otherwise it blocks on
 * AdRequestHelper.resolveStoreLink for the ad's url, writes the result to that ad's gpLink, and
 * also returns it as the task result.
 */
package lanbetra.luckad.ad;

import android.content.Context;

import base.util.AsyncTaskEx;

import java.util.List;

/**
 * Resolves the store link of the prepared ad at index in the background and keeps it on the ad.
 */
class GpResolveTask extends AsyncTaskEx<Integer, Void, String> {

    private final Context context;
    private final List<AdItem> ads;
    private final int index;

    GpResolveTask(Context context, List<AdItem> ads, int index) {
        this.context = context;
        this.ads = ads;
        this.index = index;
    }

    @Override
    protected String doInBackground(Integer... params) {
        if (ads == null || index < 0 || index >= ads.size()) {
            return null;
        }
        AdItem ad = ads.get(index);
        ad.gpLink = AdRequestHelper.resolveStoreLink(ad.getUrl());
        return ad.gpLink;
    }
}
