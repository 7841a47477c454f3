/*
 * Background pass that reads the stored whitelist once, walks every installed app, and posts
 * clear, item, progress and sort messages to its page through send().
 */
package lanbetra.toolbox.full.whitelist;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import lanbetra.android.os.ModernAsyncTask;

import java.util.List;

/**
 * Lists the installed apps of the page's kind (user or system) with their whitelisted state,
 * through the page's handler: 3 clear, 1 add, 5 progress, 4 sort.
 */
class WhitelistTask extends ModernAsyncTask<Void, Void, Void> {

    final WhitelistUserFragment owner;

    WhitelistTask(WhitelistUserFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        PackageManager pm = owner.getContext().getPackageManager();
        List<String> whitelist = WhitelistDbHelper.getInstance(owner.getContext()).getPackages();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        // The list is cleared before the first item is sent, so a rerun starts from empty rows.
        owner.send(3, null, 0, 0);
        for (int i = 0; i < apps.size(); i++) {
            ApplicationInfo app = apps.get(i);
            // Keeps an app only when its FLAG_SYSTEM bit matches the page: the user page (isSystem
            // false) keeps apps without the flag.
            if (((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == owner.isSystem()) {
                String label = String.valueOf(app.loadLabel(pm));
                owner.send(1, new WhitelistItem(owner, app.packageName, label, whitelist.contains(app.packageName)), 0, 0);
                // Progress counts over all installed apps, skipped ones included: the 7th of 40
                // apps sends 7 and 40.
                owner.send(5, label, i + 1, apps.size());
            }
        }
        // The closing message reports the full count with an empty label, whatever the last kept
        // app was.
        owner.send(5, "", apps.size(), apps.size());
        owner.send(4, null, 0, 0);
        return null;
    }
}
