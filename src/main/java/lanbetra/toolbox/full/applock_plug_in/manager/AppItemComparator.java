/*
 * Orders lock items so that every locked item comes before every unlocked one. Within each of the
 * two groups, items are ordered by label using the default-locale Collator.
 */
package lanbetra.toolbox.full.applock_plug_in.manager;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;

import java.text.Collator;
import java.util.Comparator;

class AppItemComparator implements Comparator<AppLockItem> {
    final AppLockManager manager;

    AppItemComparator(AppLockManager manager) {
        this.manager = manager;
    }

    public int compareItems(AppLockItem a, AppLockItem b) {

        // Example: a locked "Zoo" compared with an unlocked "App" returns -1, so "Zoo" sorts first
        // despite its label.
        if (a.isLocked() && b.isLocked()) {
            return Collator.getInstance().compare(a.getLabel(), b.getLabel());
        } else if (a.isLocked()) {
            return -1;
        } else if (b.isLocked()) {
            return 1;
        } else {
            return Collator.getInstance().compare(a.getLabel(), b.getLabel());
        }
    }

    @Override
    public int compare(AppLockItem a, AppLockItem b) {
        return compareItems(a, b);
    }
}
