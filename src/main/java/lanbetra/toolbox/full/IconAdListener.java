/*
 * When the ad list is ready, posts an IconLoadTask to the activity's UI thread, where it touches
 * the activity's views.
 */
package lanbetra.toolbox.full;

import lanbetra.luckad.ad.AdListReadyListener;

class IconAdListener implements AdListReadyListener {

    final AMain2 activity;

    IconAdListener(AMain2 ctx) {
        activity = ctx;
    }

    @Override
    public void onAdListReady() {
        activity.runOnUiThread(new IconLoadTask(this));
    }
}
