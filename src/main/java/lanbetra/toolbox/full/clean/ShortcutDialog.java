package lanbetra.toolbox.full.clean;

import app.analytics.EventTracker;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.i;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AShortcutClean;
import util.ShortcutUtil;

/**
 * Asks whether to add a shortcut to the clean screen. The dialog is shown from the constructor, so
 * creating an instance displays it.
 */
class ShortcutDialog extends i {
    final AClean owner;
    private h builder;

    ShortcutDialog(AClean aClean){
        this.owner = aClean;
        builder = new h(aClean);
        builder.a(R.string.g_);
        builder.b(aClean.getString(R.string.du));
        builder.c(R.string.dn);
        builder.e(R.string.dm);
        builder.a(this);
        builder.e().show();
    }

    /**
     * Creates a shortcut that opens AShortcutClean and logs the create event.
     */
    @Override
    public void b(MaterialDialog materialDialog) {
        ShortcutUtil.createShortcut(owner.getContext(), R.string.cg, R.drawable.l8, AShortcutClean.class);
        EventTracker.logEvent(owner.getContext(), "V1_Clean_Shortcut_btnCreate");
    }

    /**
     * Keeps the superclass handling, then logs the cancel event.
     */
    @Override
    public void c(MaterialDialog materialDialog) {
        super.c(materialDialog);
        EventTracker.logEvent(owner.getContext(), "V1_Clean_Shortcut_btnCancel");
    }
}
