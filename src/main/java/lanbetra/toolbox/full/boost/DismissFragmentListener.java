/*
 * Dismiss callback that, for each dismissed position in order, removes that row from appAdapter
 * and refreshes the fragment's summary and list state. It stops at the first position where the
 * fragment is detached or dismissAdapter is null or empty, leaving the remaining positions
 * untouched.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class DismissFragmentListener
implements OnDismissCallback
{
    DismissFragmentListener(BoostFragment fragment)
    {
        this.fragment = fragment;
    }

    final BoostFragment fragment;

    @Override
    public void onDismiss(AbsListView absListView, int[] positions)
    {
        int n = positions.length;
        int i=0;
        while( i<n )
        {
            int position = positions[i];
            if (! this.fragment.isAdded ())
                return;

            if (this.fragment.dismissAdapter == null || this.fragment.dismissAdapter.getCount() <= 0)
                return;

            // Positions are used as given, so after an earlier removal in the same call the later
            // ones index the shortened list.
            this.fragment.appAdapter.removeAt(position);
            BoostFragment.access$1100(this.fragment, true);
            this.fragment.updateSummary();
            this.fragment.updateListState();
            i++;
        }
    }
}
