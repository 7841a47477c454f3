package lanbetra.toolbox.full.applock_plug_in.adapter;

import android.support.v4.app.ar;
import android.support.v4.app.y;
import android.support.v4.view.ViewPager;

public abstract class TabPagerAdapter extends ar {

    private y fragmentManager;
    private ViewPager viewPager;

    /**
     * The manager goes to the superclass and is also kept here, together with the pager.
     */
    public TabPagerAdapter(y fragmentManager, ViewPager viewPager) {
        super(fragmentManager);
        setFragmentManager(fragmentManager);
        setViewPager(viewPager);
    }

    /**
     * Setters allow either reference to be replaced after construction.
     */
    public void setFragmentManager(y fm) {
        this.fragmentManager = fm;
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
    }
}
