/*
 * Action of the applock row on the clean result screen: it opens the Splash activity, then logs
 * the clean-result applock event.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.app.activity.ActivityLauncher;

import lanbetra.toolbox.full.applock_plug_in.Splash;

final class ApplockSplashAction implements Runnable {

    final Context context;

    ApplockSplashAction(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivityLauncher.startActivity(this.context, Splash.class);
        EventTracker.logEvent(this.context, "V1_Clean_Result_Applock");
    }
}
