package lanbetra.toolbox.full.boost;

import app.analytics.EventTracker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AShortcutBoost;

import util.ShortcutUtil;

/**
 * The constructor builds the dialog with this object as its callback, so creating an instance is
 * enough to start it.
 */
class ShortcutDialogCallback extends com.afollestad.materialdialogs.i {
  final ABoost2 activity;

  ShortcutDialogCallback(ABoost2 activity) {
    super();
    this.activity = activity;
    new com.afollestad.materialdialogs.h(activity.getDialogContext())
            .a( R.string.c6 )
            .b( R.string.c7 )
            .c( R.string.dn )
            .e( R.string.dm )
            .a(this)
            .f();
  }

  /**
   * The positive choice creates the boost shortcut and logs it. Cancel only logs, after the
   * default handling.
   */
  @Override
  public void b(MaterialDialog dialog) {
    ShortcutUtil.createShortcut(activity.getBoostContext(), R.string.bt, R.drawable.l7, AShortcutBoost.class);
    EventTracker.logEvent(activity.getBoostContext(), "V1_Boost_Shortcut_btnCreate");
  }

  @Override
  public void c(MaterialDialog dialog) {
    super.c(dialog);
    EventTracker.logEvent(activity.getBoostContext(), "V1_Boost_Shortcut_btnCancel");
  }
}
