/*
 * Action of the applock row on the boost result screen: it opens the Splash activity and logs the
 * boost-result applock event.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.applock_plug_in.Splash;

final class BoostApplockAction implements Runnable {

    final Context context;

    BoostApplockAction(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityLauncher.startActivity(this.context, Splash.class);
        EventTracker.logEvent(this.context, "V1_Boost_Result_Applock");
    }
}
