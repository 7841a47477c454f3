/*
 * Runs on a worker thread: resolves the ad URL for the listener's index through the manager,
 * closes the progress dialog, then opens the resolved URL.
 */
package lanbetra.luckad.ad;

import android.app.ProgressDialog;

class ProgressDismissRunnable implements Runnable {
        final P3ClickListener owner;
        final ProgressDialog dialog;

        ProgressDismissRunnable(P3ClickListener owner, ProgressDialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Resolving happens before the dismiss, so the progress dialog stays up for the whole
            // lookup.
            String click_url = owner.owner.resolveUrl(owner.ad.getUrl(), owner.index);
            dialog.dismiss();
            owner.owner.openUrl(click_url);
        }
    }
