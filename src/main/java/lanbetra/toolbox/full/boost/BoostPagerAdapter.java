/*
 * Supplies the single page of the boost screen's pager: position 0 creates a new BoostFragment,
 * any other position returns null, and getCount fixes the page count at one.
 */
package lanbetra.toolbox.full.boost;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import base.util.ui.fragment.PagerFragmentAdapter;

class BoostPagerAdapter extends PagerFragmentAdapter {
  final ABoost2 activity;

  public BoostPagerAdapter(ABoost2 activity, FragmentManager fragmentManager, ViewPager viewPager) {
    super(fragmentManager, viewPager);
    this.activity = activity;
  }

  @Override
  public Fragment getFragment(int position) {
    Fragment fragment = null;
    switch (position) {
      case 0:
        fragment = new BoostFragment();
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return 1;
  }
}
