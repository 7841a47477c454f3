/*
 * Ties a list scroll listener to an AClean instance; both scroll callbacks have empty bodies, so
 * scroll events cause no action here.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

class CleanScrollListener implements AbsListView.OnScrollListener
{
    final AClean owner;

    CleanScrollListener(AClean clean)
    {
        this.owner = clean;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }
}
