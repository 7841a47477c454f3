/*
 * Dismiss callback that ignores which rows went and only calls the fragment's onDismissFinished
 * once the dismiss is reported.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class DismissRefreshListener
implements OnDismissCallback
{
    DismissRefreshListener(BoostFragment fragment)
    {
        this.fragment = fragment;
    }
    final BoostFragment fragment;

    @Override
    public void onDismiss(AbsListView absListView, int[] positions)
    {
        this.fragment.onDismissFinished();
    }
}
