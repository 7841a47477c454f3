/*
 * Supplies the two pages of the whitelist screen, the user whitelist at position 0 and the system
 * whitelist at position 1, each with its own title string.
 */
package lanbetra.toolbox.full.whitelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import base.util.ui.fragment.PagerFragmentAdapter;

import com.topcleaner.booster.R;

import lanbetra.scroll.Scrollable;

class WhitelistPagerAdapter
  extends PagerFragmentAdapter
{
  final AWhitelist2 activity;
  
  public WhitelistPagerAdapter(AWhitelist2 activity, FragmentManager fragmentManager, ViewPager viewPager)
  {
    super(fragmentManager, viewPager);
    this.activity = activity;
  }
  
  @Override
  public Fragment getFragment(int position)
  {
    switch (position)
    {
    // Positions other than 0 and 1 yield no fragment; getCount keeps the pager within those two.
    default: 
      return null;
    case 0: 
      return new WhitelistUserFragment();
    case 1: 
      return new SystemWhitelistFragment();
    }
  }
  
  @Override
  public int getCount()
  {
    return 2;
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    if (position == 0) {
      return this.activity.getString(R.string.df);
    }
    // Any position other than 0 gets the second page's title.
    return this.activity.getString(R.string.kd);
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    Fragment fragment = (Fragment)super.instantiateItem(container, position);
    // Each instantiated page is registered with the activity's scroll helper; the cast requires
    // every page fragment to implement Scrollable.
    this.activity.scrollHelper.addScrollable((Scrollable)fragment);
    return fragment;
  }
}
