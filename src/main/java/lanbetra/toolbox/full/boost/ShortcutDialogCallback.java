/*
 * Builds and shows a confirmation dialog from its own constructor and serves as its button
 * callback. The positive button creates a home-screen shortcut to AShortcutBoost and logs a create
 * event; the negative one logs a cancel event.
 */
package lanbetra.toolbox.full.boost;

import app.analytics.EventTracker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AShortcutBoost;

import util.ShortcutUtil;

class ShortcutDialogCallback extends MaterialDialog.ButtonCallback {
  final ABoost2 activity;

  ShortcutDialogCallback(ABoost2 activity) {
    super();
    this.activity = activity;
    // The dialog appears as a side effect of construction, so creating the object is enough to
    // display it.
    new MaterialDialog.Builder(activity.getDialogContext())
            .title(R.string.c6)
            .content(R.string.c7)
            .positiveText(R.string.dn)
            .negativeText(R.string.dm)
            .callback(this)
            .show();
  }

  @Override
  public void onPositive(MaterialDialog dialog) {
    ShortcutUtil.createShortcut(activity.getBoostContext(), R.string.bt, R.drawable.l7, AShortcutBoost.class);
    EventTracker.logEvent(activity.getBoostContext(), "V1_Boost_Shortcut_btnCreate");
  }

  @Override
  public void onNegative(MaterialDialog dialog) {
    super.onNegative(dialog);
    EventTracker.logEvent(activity.getBoostContext(), "V1_Boost_Shortcut_btnCancel");
  }
}
