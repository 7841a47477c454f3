/*
 * Handles the leftover ad in the unlock-boost window: onShow logs an event and closes the window,
 * onClick does nothing, and onClose makes the close view close the window and logs an open event.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;

import app.analytics.EventTracker;

import base.util.Logger;

class LeftoverAdListener implements lanbetra.luckad.ad.admob.AdActionListener {
  final UnlockBoostWindow window;
  final Context context;

  LeftoverAdListener(UnlockBoostWindow window, Context context) {
    this.window = window;
    this.context = context;
  }

  @Override
  public void onShow() {
    EventTracker.logEvent(context, "V1_UB_Leftover_admobclick");
    window.close();
  }

  @Override
  public void onClick() {

  }

  @Override
  public void onClose() {
    Logger.debug("dana", "onAdOpened: ");
    // Failures while wiring the close view are printed and swallowed, so the event after this
    // block is still logged.
    try {
      if (window.closeView !=null) {
        window.closeView.setOnClickListener(new LeftoverAdCloseListener(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    EventTracker.logEvent(context, "V1_UnlockBoost_Admobopen");
  }
}
