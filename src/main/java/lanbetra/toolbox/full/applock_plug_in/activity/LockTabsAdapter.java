/*
 * Two-page pager adapter that serves fragments already held by AppListFragmentActivity: position 0
 * gives firstPageFragment and position 1 gives secondPageFragment. The fields are read at each
 * getItem call, so they must be set before the pager asks for a page. A field that is still null
 * yields a null page.
 */
package lanbetra.toolbox.full.applock_plug_in.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import lanbetra.toolbox.full.applock_plug_in.adapter.TabPagerAdapter;
import lanbetra.toolbox.full.applock_plug_in.fragment.BaseListFragment;

class LockTabsAdapter extends TabPagerAdapter {

    final AppListFragmentActivity activity;

    public LockTabsAdapter(AppListFragmentActivity ctx, FragmentManager fm, ViewPager vp) {
        super(fm, vp);
        activity = ctx;
    }

    @Override
    public Fragment getItem(int pos) {
        BaseListFragment frame = null;
        // Positions other than 0 and 1 return null. getCount() reports 2 below.
        switch (pos) {
            case 0:
                frame = activity.firstPageFragment;
                break;
            case 1:
                frame = activity.secondPageFragment;
                break;
        }
        return frame;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
