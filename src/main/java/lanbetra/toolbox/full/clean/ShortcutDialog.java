/*
 * Builds and shows a two-button dialog as soon as it is constructed, and acts as that dialog's own
 * button callback. Positive creates a home-screen shortcut that opens AShortcutClean; both buttons
 * log an analytics event.
 */
package lanbetra.toolbox.full.clean;

import app.analytics.EventTracker;
import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import lanbetra.toolbox.full.AShortcutClean;
import util.ShortcutUtil;

class ShortcutDialog extends MaterialDialog.ButtonCallback {
    final AClean owner;
    private MaterialDialog.Builder builder;

    ShortcutDialog(AClean aClean){
        this.owner = aClean;
        builder = new MaterialDialog.Builder(aClean);
        builder.title(R.string.g_);
        builder.content(aClean.getString(R.string.du));
        builder.positiveText(R.string.dn);
        builder.negativeText(R.string.dm);
        builder.callback(this);
        builder.build().show();
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        // The positive handler does not call the superclass handler, unlike onNegative below.
        ShortcutUtil.createShortcut(owner.getContext(), R.string.cg, R.drawable.l8, AShortcutClean.class);
        EventTracker.logEvent(owner.getContext(), "V1_Clean_Shortcut_btnCreate");
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        EventTracker.logEvent(owner.getContext(), "V1_Clean_Shortcut_btnCancel");
    }
}
