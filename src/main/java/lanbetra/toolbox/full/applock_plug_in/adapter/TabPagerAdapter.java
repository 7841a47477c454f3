/*
 * Abstract FragmentPagerAdapter base that passes the FragmentManager to its superclass and also
 * keeps its own references to that manager and to the ViewPager. Subclasses such as
 * LockTabsAdapter supply getItem and getCount.
 */
package lanbetra.toolbox.full.applock_plug_in.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

public abstract class TabPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    public TabPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
        super(fragmentManager);
        setFragmentManager(fragmentManager);
        setViewPager(viewPager);
    }

    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
    }
}
