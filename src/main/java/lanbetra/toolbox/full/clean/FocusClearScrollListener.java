/*
 * When the user starts a touch scroll of the list, clears focus from whatever view currently has
 * it in the AClean instance. Fling, idle and onScroll do nothing.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;
import android.widget.AbsListView;

public class FocusClearScrollListener
        implements AbsListView.OnScrollListener
{
    final AClean clean;

    protected FocusClearScrollListener(AClean clean)
    {
        this.clean = clean;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState)
        {
            View focused = clean.getCurrentFocus();
            // No view may hold focus, hence the null check.
            if (focused != null)
            {
                focused.clearFocus();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }
}
