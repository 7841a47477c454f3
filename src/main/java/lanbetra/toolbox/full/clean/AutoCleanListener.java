/*
 * Finishes a clean when the list's dismiss animation ends. The cleanDone guard lets it run only
 * once. It records the cleaned size on a background thread, lowers the junk total by what was
 * cleaned, and shows the result screen unless skipResult is set. Any Throwable inside is
 * swallowed.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import lanbetra.toolbox.full.result.ResultHelper;

class AutoCleanListener implements OnDismissCallback {
    final AClean owner;

    AutoCleanListener(AClean clean) {
        this.owner = clean;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reversePositions) {
        try {
            if (!this.owner.cleanDone) {
                this.owner.cleanDone = true;
                new Thread(new CleanNotifyRunnable(this)).start();
                // Example: a totalJunkSize of 500 and a cleanedSize of 200 leave 300, and that
                // remaining total is what setLastCleanTime receives.
                this.owner.totalJunkSize = this.owner.totalJunkSize - this.owner.cleanTask.cleanedSize;
                CacheCleanManager.getInstance(this.owner.getApplicationContext()).setLastCleanTime(this.owner.totalJunkSize);
                if (!this.owner.skipResult) {
                    ResultHelper.showResult(this.owner.getContext(), 0, this.owner.cleanTask.cleanedSize);
                }
            }
        } catch (Throwable th) {
        }
    }
}
