/*
 * Shows a confirm dialog for checking or unchecking every item of one CleanGroup in the AClean
 * list. On confirm it flips the group, redraws the list and recomputes the selected size. Each
 * button press is also logged as an analytics event.
 */
package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;

import app.analytics.EventTracker;

class CheckAllDialogCallback
        extends MaterialDialog.ButtonCallback
{

    private MaterialDialog.Builder dialog;
    private CleanGroup group;
    final AClean clean;

    CheckAllDialogCallback(AClean clean, CleanGroup group)
    {
        this.group = group;
        this.clean = clean;
    }


    /**
     * Order matters here. The group is toggled first, so the redraw and the size sum both see the
     * new check states.
     */
    public void onCheckAllConfirmed()
    {
        this.group.toggleAll();
        clean.adapter.notifyDataSetChanged();
        clean.selectedSize = clean.computeSelectedSize();
    }

    public void showDialog()
    {
        dialog = new MaterialDialog.Builder(this.clean);
        dialog.title(R.string.cr);
        dialog.content(R.string.cj);
        dialog.positiveText(R.string.f0);
        dialog.negativeText(R.string.dm);
        dialog.callback(this);
        dialog.build().show();
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        this.onCheckAllConfirmed();
        EventTracker.logEvent(clean.getContext(), "V1_Clean_Dialog_Checkall_btnContinue");
    }

    @Override
    public void onNegative(MaterialDialog dialog)
    {
        super.onNegative(dialog);
        EventTracker.logEvent(clean.getContext(), "V1_Clean_Dialog_Checkall_btnCancel");

    }
}
