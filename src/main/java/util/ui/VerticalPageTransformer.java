/*
 * Makes VerticalViewPager pages move vertically: within positions -1 to 1 each page is shifted by
 * minus position times width, offsetting the sideways placement, and by position times height. At
 * 0.5 on a 400 by 800 page that is X -200, Y 400; pages further away are transparent.
 */
package util.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Custom page transition via translations & alpha.
 */
class VerticalPageTransformer implements ViewPager.PageTransformer {
    final VerticalViewPager pager;

    VerticalPageTransformer(VerticalViewPager viewpager) {
        this.pager = viewpager;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0F) {
            view.setAlpha(0.0F);
            return;
        }
        if (position <= 1.0F) {
            view.setAlpha(1.0F);
            float reversed = -position;
            float translationX = reversed * view.getWidth();
            view.setTranslationX(translationX);
            float translationY = position * view.getHeight();
            view.setTranslationY(translationY);
            return;
        }
        view.setAlpha(0.0F);
    }
}
