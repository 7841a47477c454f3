/*
 * Handles a click on the Facebook native ad in the unlock-boost window by logging an event and
 * closing the window.
 */
package lanbetra.toolbox.full.boost;

import app.analytics.EventTracker;

import lanbetra.luckad.ad.NativeAdClickListener;

class UnlockBoostAdListener implements NativeAdClickListener {
  final UnlockBoostWindow window;

  UnlockBoostAdListener(UnlockBoostWindow window) {
    this.window = window;
  }

  @Override
  public void onNativeAdClicked(com.facebook.ads.Ad ad) {
    // Catching Throwable keeps a failure while logging or closing from escaping this callback.
    try{
      EventTracker.logEvent(window.getWindowContext(), "V1_UB_FBclick");
      window.close();
    }catch (Throwable e){
      e.printStackTrace();
    }
  }
}
