/*
 * Handles the exit ad for the unlock-boost window: when the ad reports it has finished, this logs
 * an exit event, adds German and Taiwanese locale variants, and closes the window.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;

import app.analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdCallback2;

import java.util.Locale;

class ExitAdListener implements AdCallback2 {
  final UnlockBoostWindow window;
  final Context context;

  ExitAdListener(UnlockBoostWindow window, Context context) {
    this.window = window;
    this.context = context;
  }

  @Override
  public void onFinish() {
    // The locale variants below are logged in addition to this base event, not instead of it.
    EventTracker.logEvent(context, "V1_UB_Exit_admobclick");
    if ("de-DE".equalsIgnoreCase(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry())){
      EventTracker.logEvent(window.getWindowContext(), "V1_UB_Exit_admobclick_DE");
    }
    if ("zh-TW".equalsIgnoreCase(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry())){
      EventTracker.logEvent(window.getWindowContext(), "V1_UB_Exit_admobclick_TW");
    }
    window.close();
  }
}
