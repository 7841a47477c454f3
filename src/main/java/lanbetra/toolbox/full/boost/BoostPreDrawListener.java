/*
 * Sizes the boost list header from the measured content height once layout is known. It first
 * unregisters itself from the container's tree observer, so it acts once. Then, if the header has
 * no height yet, it sets the header to 34% of the content view. Below API 26 it also fits the size
 * text to the header height minus the top padding dimension.
 */
package lanbetra.toolbox.full.boost;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import base.util.DensityUtil;

import com.topcleaner.booster.R;

class BoostPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BoostFragment fragment;

    BoostPreDrawListener(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        BoostViewContainer boostViewContainer = (BoostViewContainer) fragment.findView(R.id.hp);
        if (boostViewContainer != null) {
            ViewTreeObserver viewTreeObserver = boostViewContainer.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing the listener keeps later frames from resizing the header again.
                viewTreeObserver.removeOnPreDrawListener(this);
            }
        }
        if (fragment.headerHeight == 0) {
            AbsListView.LayoutParams mAutoStartListLayoutParams = (AbsListView.LayoutParams) fragment.headerView.getLayoutParams();
            if (mAutoStartListLayoutParams != null) {
                int paddingTop = fragment.getResources().getDimensionPixelSize(R.dimen.a8);
                // For example, a content height of 1000 px gives a 340 px header.
                fragment.headerHeight = (int) ((float) fragment.contentView.getHeight() * 0.34f);
                mAutoStartListLayoutParams.height = fragment.headerHeight;
                fragment.headerView.setLayoutParams(mAutoStartListLayoutParams);
                // On API 26 and later the size text keeps its own height and maximum text size.
                if (Build.VERSION.SDK_INT >= 26) return true;
                fragment.sizeTextView.setHeight(fragment.headerHeight - paddingTop);
                fragment.sizeTextView.setMaxTextSize(DensityUtil.dpToPx(fragment.getContext(), fragment.getResources().getInteger(R.integer.d)));
            }
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
