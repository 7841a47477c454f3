package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;
import com.topcleaner.booster.R;
import lanbetra.toolbox.full.clean.leftover.LeftoverScanner;

class DeleteConfirmDialog extends com.afollestad.materialdialogs.i {
    private CleanGroup group;
    private CleanItem item;
    final AClean owner;

    private com.afollestad.materialdialogs.h dialog;

    DeleteConfirmDialog(AClean clean, CleanGroup group, CleanItem item) {
        this.owner = clean;
        this.group = group;
        this.item = item;
    }

    /**
     * Toggles the item's checked state, recomputes the group ratio and redraws the list. Nothing
     * is deleted here.
     */
    public void removeItem() {
        this.item.toggleChecked();
        this.group.computeRatio();
        this.owner.listAdapter.notifyDataSetChanged();
    }

    public void showConfirmDialog() {
        this.dialog = new com.afollestad.materialdialogs.h(this.owner);
        this.dialog.a(R.string.cr);
        // The message is formatted with LeftoverScanner.startScan's result for the item's
        // sortOrder, computed on the calling thread before the dialog shows.
        this.dialog.b(String.format(this.owner.getString(R.string.ez), LeftoverScanner.startScan(this.owner.getContext(), this.item.sortOrder)));
        this.dialog.c(R.string.f0);
        this.dialog.a(this);
        this.dialog.e(R.string.dm);
        this.dialog.e().show();
    }

    @Override
    public void b(MaterialDialog dialog) {
        removeItem();
    }
}
