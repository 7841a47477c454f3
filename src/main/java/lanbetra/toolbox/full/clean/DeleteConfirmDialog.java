/*
 * Asks the user to confirm a change to one CleanItem of a CleanGroup. The prompt names the item's
 * category, looked up from its sortOrder. Confirming toggles the item's checked state, recomputes
 * the group ratio and refreshes the list; the negative button has no handler, so it only closes
 * the dialog.
 */
package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;
import lanbetra.toolbox.full.clean.leftover.LeftoverScanner;

class DeleteConfirmDialog extends MaterialDialog.ButtonCallback {
    private CleanGroup group;
    private CleanItem item;
    final AClean owner;

    private MaterialDialog.Builder dialog;

    DeleteConfirmDialog(AClean clean, CleanGroup group, CleanItem item) {
        this.owner = clean;
        this.group = group;
        this.item = item;
    }

    public void removeItem() {
        // This toggles the item rather than deleting it, so the item stays in the list.
        // computeRatio must follow so the group reflects the new checked state before the adapter
        // redraws.
        this.item.toggleChecked();
        this.group.computeRatio();
        this.owner.listAdapter.notifyDataSetChanged();
    }

    public void showConfirmDialog() {
        this.dialog = new MaterialDialog.Builder(this.owner);
        this.dialog.title(R.string.cr);
        this.dialog.content(String.format(this.owner.getString(R.string.ez), LeftoverScanner.getCategoryName(this.owner.getContext(), this.item.sortOrder)));
        this.dialog.positiveText(R.string.f0);
        this.dialog.callback(this);
        this.dialog.negativeText(R.string.dm);
        this.dialog.build().show();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        removeItem();
    }
}
