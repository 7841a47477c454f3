/*
 * Pager adapter that finds each page's fragment by the tag FragmentPagerAdapter gives the
 * fragments it adds, a tag built from the pager's view id and the page index.
 */
package base.util.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class PagerFragmentAdapter extends FragmentPagerAdapter {
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	
	/**
	 * Example: a pager with view id 100 at index 2 gives "android:switcher:100:2".
	 */
	private static String makeFragmentTag(int viewId, int index) {    
	     return "android:switcher:" + viewId + ":" + index;    
	}
	
	public PagerFragmentAdapter(FragmentManager fm, ViewPager viewPager) {
		super(fm);
		
		setFragmentManager(fm);
		
		setViewPager(viewPager);
	}
	
	public void setFragmentManager(FragmentManager fm) {
		this.fragmentManager = fm;
	}
	
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
	
	public FragmentManager getFragmentManager() {
		return this.fragmentManager;
	}
	
	public ViewPager getViewPager() {
		return this.viewPager;
	}
	
	/**
	 * The pager asks for a page's fragment here; subclasses create it in getFragment.
	 */
	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	/**
	 * Returns only a fragment already added under that tag, otherwise null; the view pager must be
	 * set, because its id is part of the tag.
	 */
	public Fragment getFragment(int position) {
		return getFragmentManager().findFragmentByTag(makeFragmentTag(getViewPager().getId(), position));
	}
}
