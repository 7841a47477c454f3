/*
 * Orders MutedApp entries by app name using the default-locale Collator, which gives a
 * language-aware alphabetical order; LauncherAppManager sorts both of its lists with it.
 */
package lanbetra.toolbox.full.quietnotification_plugin.manager;

import lanbetra.toolbox.full.quietnotification_plugin.bean.MutedApp;

import java.text.Collator;
import java.util.Comparator;

class AppLabelComparator implements Comparator {
    final LauncherAppManager owner;

    AppLabelComparator(LauncherAppManager launcherAppManager) {
        owner = launcherAppManager;
    }

    public int compareLabels(MutedApp first, MutedApp second) {
        return Collator.getInstance().compare(first.getAppName(), second.getAppName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast, so a non-MutedApp element throws ClassCastException.
        return compareLabels((MutedApp) lhs, (MutedApp) rhs);
    }
}
