/*
 * Sizes the clean screen's header just before drawing, once real view heights are known. It sets
 * the header and junk-size view heights and the item offset, and adds a divider strip under the
 * view R.id.ik. headerHeight acts as the done flag: later pre-draws see it non-zero and do
 * nothing. Returning true never cancels a draw.
 */
package lanbetra.toolbox.full.clean;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import base.util.DensityUtil;
import com.manager.loader.ThemeLoader;
import com.topcleaner.booster.R;

class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    final AClean owner;

    PreDrawLayoutListener(AClean clean) {
        this.owner = clean;
    }

    @Override
    public boolean onPreDraw() {
        if (this.owner.headerHeight == 0) {
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.owner.headerView.getLayoutParams();
            if (layoutParams != null) {
                View spaceView = this.owner.findViewById(R.id.ik);
                this.owner.dividerHeight = this.owner.getResources().getDimensionPixelSize(R.dimen.a8);
                float topRatio = 0.34f;
                float midRatio = 0.216f;
                // A non-zero integer resource switches to the larger ratios, 0.38 and 0.235.
                if (this.owner.getResources().getInteger(R.integer.c) != 0) {
                    topRatio = 0.38f;
                    midRatio = 0.235f;
                }
                // Example: a 1920 px root gives (int)(1920 × 0.34) = 652. If the product is under
                // 1, headerHeight stays 0 and the block runs again on the next pre-draw.
                this.owner.headerHeight = (int) (this.owner.rootView.getHeight() * topRatio);
                this.owner.itemOffset = (int) ((this.owner.contentLayout.getHeight() - spaceView.getHeight()) * midRatio);
                layoutParams.height = this.owner.headerHeight;
                this.owner.headerView.setLayoutParams(layoutParams);
                this.owner.junkSizeView.setHeight(this.owner.headerHeight - this.owner.dividerHeight);
                this.owner.junkSizeView.setMaxTextSize(DensityUtil.dpToPx(this.owner.getApplicationContext(), this.owner.getResources().getInteger(R.integer.d)));
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(this.owner.rootView.getWidth(), this.owner.dividerHeight);
                // Rule 3 is RelativeLayout.BELOW, which places the divider strip under the view
                // R.id.ik.
                layoutParams1.addRule(3, R.id.ik);
                this.owner.dividerLayout.setLayoutParams(layoutParams1);
                this.owner.contentLayout.addView(this.owner.dividerLayout);
                View divider = new View(this.owner);
                divider.setBackgroundColor(ThemeLoader.getInstance().getColor(R.color.e3));
                divider.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height));
                this.owner.dividerLayout.removeAllViews();
                this.owner.dividerLayout.addView(divider);
                DisplayMetrics metrics = this.owner.getResources().getDisplayMetrics();
                // 120 is the platform's low-density dpi value.
                this.owner.lowDensity = metrics.densityDpi == 120;
            }
        }
        return true;
    }
}
