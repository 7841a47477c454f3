/*
 * One-shot layout listener that records where one of SystemCacheCleanAnimLayout's six image views
 * sits once it is laid out, and stores that position in the matching locationN field. For the
 * first four views, the x value is shifted to the view's horizontal center, with an extra dp
 * offset added for the first two. The fifth and sixth views keep the raw position. The listener
 * then unregisters itself, so it acts only on the first layout pass.
 */
package lanbetra.toolbox.full.clean;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import base.util.DensityUtil;
import base.util.Logger;

class ViewLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SystemCacheCleanAnimLayout layout;
    final View view;

    ViewLocationListener(SystemCacheCleanAnimLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int[] coord = SystemCacheCleanAnimLayout.getLocation(this.view);
        int width = this.view.getWidth();
        Logger.debug("LOCATION", "view.getWidth():" + this.view);
        Logger.debug("LOCATION", "tmp:" + coord[0] + "," + coord[1]);
        if (this.view == layout.imageView1) {
            // The array returned by getLocation is stored and then edited in place, so location1
            // and coord are the same object.
            layout.location1 = coord;
            // Example: an x of 100 and a width of 80 give 100 + 40 = 140, before the dpToPx(20)
            // term is added.
            layout.location1[0] = layout.location1[0] + (width / 2) + DensityUtil.dpToPx(layout.context, 20.0f);
            Logger.debug("LOCATION", "mImageView1:" + layout.location1[0] + "," + layout.location1[1]);
        } else if (this.view == layout.imageView2) {
            layout.location2 = coord;
            layout.location2[0] = layout.location2[0] + (width / 2) + DensityUtil.dpToPx(layout.context, 15.0f);
            Logger.debug("LOCATION", "mImageView1:" + layout.location2[0] + "," + layout.location2[1]);
        } else if (this.view == layout.imageView3) {
            layout.location3 = coord;
            layout.location3[0] = layout.location3[0] + (width / 2);
            Logger.debug("LOCATION", "mImageView1:" + layout.location3[0] + "," + layout.location3[1]);
        } else if (this.view == layout.imageView4) {
            layout.location4 = coord;
            layout.location4[0] = layout.location4[0] + (width / 2);
            Logger.debug("LOCATION", "mImageView1:" + layout.location4[0] + "," + layout.location4[1]);
        } else if (this.view == layout.imageView5) {
            layout.location5 = coord;
            Logger.debug("LOCATION", "mImageView1:" + layout.location5[0] + "," + layout.location5[1]);
        } else if (this.view == layout.imageView6) {
            layout.location6 = coord;
            Logger.debug("LOCATION", "mImageView1:" + layout.location6[0] + "," + layout.location6[1]);
        }
        // removeOnGlobalLayoutListener exists from API 16 onward; older releases only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT > 15) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
