package lanbetra.toolbox.full.whitelist;

import android.widget.AbsListView;

import lanbetra.base.BaseActivity;

/**
 * Sends the first visible row to the fragment's scroll helper and sends scroll-state changes to
 * the loader helper.
 */
class WhitelistScrollListener
  implements AbsListView.OnScrollListener
{
  final WhitelistUserFragment owner;

  WhitelistScrollListener(WhitelistUserFragment paramWhitelistUserFragment)
  {
    this.owner = paramWhitelistUserFragment;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // The host activity is cast to BaseActivity, so the fragment must live in one.
    this.owner.scrollHelper.onScroll(paramInt1, (BaseActivity)this.owner.getActivity());
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    base.util.ui.loader.core.LoaderScrollHelper.onScrollStateChanged(paramAbsListView, paramInt);
  }
}
