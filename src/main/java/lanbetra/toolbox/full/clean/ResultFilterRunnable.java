/*
 * Calls animateDismiss on the given adapter for the given item list and stores its return value in
 * the owner's dismissResult. This lets the call be posted as a Runnable and its result read later
 * from the owner.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

class ResultFilterRunnable implements Runnable {
    final ArrayList items;
    final CoolerAnimateDismissAdapter sorter;
    final AClean owner;

    ResultFilterRunnable(AClean clean, CoolerAnimateDismissAdapter coolerAnimateDismissAdapter, ArrayList arrayList) {
        this.owner = clean;
        this.sorter = coolerAnimateDismissAdapter;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.owner.dismissResult = this.sorter.animateDismiss(this.items);
    }
}
