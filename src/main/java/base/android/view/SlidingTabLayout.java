/*
 * Horizontally scrolling tab bar driven by a ViewPager. setViewPager clears any old tabs, then
 * inflates one tab per adapter page into a SlideIndicatorView strip. It also listens to the pager:
 * scroll offsets move the indicator, and page selection moves the selected state. setCustomTabView
 * must be called first, because populateTabStrip inflates from its layout and text view ids.
 * setDistributeEvenly, if wanted, must also come before setViewPager.
 */
package base.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager, with a SlideIndicatorView underline that
 * follows the pager. A tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view; it holds every tab view and draws the indicator.
     */
    private final SlideIndicatorView tabStrip;

    /**
     * Set only through setCustomTabView; populateTabStrip inflates this layout for every tab.
     */
    private int tabViewLayoutId;

    private int tabViewTextViewId;

    private boolean distributeEvenly;

    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to at least the visible width, which the weights used
        // by evenly distributed tabs need.
        setFillViewport(true);
        tabStrip = new SlideIndicatorView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first so that a second call does not add a second set of tabs.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The page index plus the fraction scrolled toward the next page, such as 1
                    // and 0.5 halfway from page 1 to 2, lets the strip place its indicator between
                    // tabs.
                    tabStrip.setScrollPosition(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    // Exactly one tab ends up selected, matched by child index, which relies on
                    // tabs being added in page order.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setSelected(position == i);
                    }
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have an adapter, because its page count and titles drive the
        // loop.
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating against tabStrip with attachToRoot false gives the tab the strip's layout
            // params without adding it yet; it is added at the end of the loop.
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            TextView tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            if (distributeEvenly) {
                // The cast expects the params produced by inflating against tabStrip to be
                // LinearLayout params; width 0 with weight 1 shares the width equally between
                // tabs.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            // A final copy of the loop index is needed so each click listener keeps its own page.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // The starting selected state is set here because onPageSelected only fires when the
            // page changes.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
    }
}
