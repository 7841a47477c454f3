package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import app.analytics.EventTracker;

/**
 * Asks before toggling all items of one group. The toggle runs from b, which also logs a continue
 * event. c only logs a cancel event.
 */
class CheckAllDialogCallback
        extends com.afollestad.materialdialogs.i
{

    private com.afollestad.materialdialogs.h dialog;
    private CleanGroup group;
    final AClean clean;

    CheckAllDialogCallback(AClean clean, CleanGroup group)
    {
        this.group = group;
        this.clean = clean;
    }


    /**
     * The order matters: toggle first, refresh the list, then recompute selectedSize from the new
     * check states.
     */
    public void onCheckAllConfirmed()
    {
        this.group.toggleAll();
        clean.adapter.notifyDataSetChanged();
        clean.selectedSize = clean.computeSelectedSize();
    }

    public void showDialog()
    {
        // A new dialog is built each time this is called.
        dialog = new com.afollestad.materialdialogs.h(this.clean);
        dialog.a(R.string.cr);
        dialog.b(R.string.cj);
        dialog.c(R.string.f0);
        dialog.e(R.string.dm);
        dialog.a(this);
        dialog.e().show();
    }

    @Override
    public void b(MaterialDialog dialog)
    {
        this.onCheckAllConfirmed();
        EventTracker.logEvent(clean.getContext(), "V1_Clean_Dialog_Checkall_btnContinue");
    }

    @Override
    public void c(MaterialDialog dialog)
    {
        super.c(dialog);
        EventTracker.logEvent(clean.getContext(), "V1_Clean_Dialog_Checkall_btnCancel");

    }
}
