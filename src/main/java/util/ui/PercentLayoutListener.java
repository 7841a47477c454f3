/*
 * Sizes a PercentLayout's texts and margins from its content view's measured size once a layout
 * pass completes, then unregisters itself so later layouts leave them alone.
 */
package util.ui;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import base.util.DensityUtil;

class PercentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PercentLayout layout;

    PercentLayoutListener(PercentLayout layout) {
        this.layout = layout;
    }

    public void onGlobalLayout() {
        layout.containerWidth = this.layout.contentView.getWidth();
        layout.containerHeight = this.layout.contentView.getHeight();

        // setTextSize without a unit uses scaled pixels; a 300 px tall container gives 90 here,
        // while each caption below gets 40 px.
        this.layout.numberView.setTextSize((int) (this.layout.containerHeight * 0.4f * 0.75f));
        DensityUtil.setMargins(this.layout.numberView, 0, (int) (0.25f * this.layout.containerWidth), 0, 0);
        this.layout.setPercentText("0");

        this.layout.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.4f * this.layout.containerHeight / 3.0f));
        this.layout.subCaptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.4f * this.layout.containerHeight / 3.0f));
        DensityUtil.setMargins(this.layout.captionView, 0, 0, 0, (int) (this.layout.containerWidth / 4.0f));

        // removeOnGlobalLayoutListener exists from API 16; older systems need the older method
        // name.
        if (Build.VERSION.SDK_INT > 15) {
            this.layout.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.layout.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
