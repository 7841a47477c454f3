package lanbetra.toolbox.full;

import app.analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdCallback;

/**
 * Pauses the home slide view around an ad and resumes it afterwards.
 */
class GiftboxAdListener implements AdCallback {

    final AMain2 activity;

    GiftboxAdListener(AMain2 ctx) {
        activity = ctx;
    }

    @Override
    public void onLoaded() {
        EventTracker.logEvent(activity.getAppContext(), "V1_Home_Giftbox_admobclick");
    }

    @Override
    public void onFailed() {
        EventTracker.logEvent(activity.getAppContext(), "V1_Home_Giftbox_admobload");

        // Stop the slide view while the ad is shown and remember where it was
        if (activity.slideView != null && activity.slideView.isFlipping()) {
            activity.slideStopped = true;
            activity.slidePosition = activity.slideView.getDisplayedChild();
            activity.slideView.stopFlipping();
        }
    }

    @Override
    public void onClosed() {
        // Restarts only if onFailed stopped it. The flag is cleared first, so a repeated close
        // call does nothing.
        if (activity.slideView != null && activity.slideStopped) {
            activity.slideStopped = false;
            activity.slideView.startFlipping();
            // Restores the position saved in onFailed, after startFlipping() has run.
            activity.slideView.setDisplayedChild(activity.slidePosition);
        }
    }
}
