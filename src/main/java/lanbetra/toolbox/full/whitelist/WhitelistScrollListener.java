/*
 * Forwards list scroll events. The first visible position and the hosting activity go to the
 * owner's scroll helper, and scroll-state changes go to LoaderScrollHelper.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.AbsListView;

import lanbetra.base.BaseActivity;

class WhitelistScrollListener
  implements AbsListView.OnScrollListener
{
  final WhitelistUserFragment owner;

  WhitelistScrollListener(WhitelistUserFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
    this.owner.scrollHelper.onScroll(firstVisibleItem, (BaseActivity)this.owner.getActivity());
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    base.util.ui.loader.core.LoaderScrollHelper.onScrollStateChanged(view, scrollState);
  }
}
