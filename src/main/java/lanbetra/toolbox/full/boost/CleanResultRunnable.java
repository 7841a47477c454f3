/*
 * Runnable that, when run, asks a CoolerAnimateDismissAdapter to animate the dismissal of the
 * given list and stores the value it returns in the fragment's dismissResult.
 */
package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.clean.CoolerAnimateDismissAdapter;

import java.util.ArrayList;

class CleanResultRunnable
implements Runnable
{
    final ArrayList list;

    CleanResultRunnable(BoostFragment fragment, CoolerAnimateDismissAdapter coolerAnimateDismissAdapter, ArrayList arrayList)
    {
        this.fragment = fragment;
        this.scanner = coolerAnimateDismissAdapter;
        this.list = arrayList;
    }

    final BoostFragment fragment;
    final CoolerAnimateDismissAdapter scanner;

    @Override
    public void run()
    {
        fragment.dismissResult = scanner.animateDismiss(this.list);
    }
}
