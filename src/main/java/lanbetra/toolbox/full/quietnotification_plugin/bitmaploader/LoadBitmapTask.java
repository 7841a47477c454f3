/*
 * Runs on a pool thread, wrapped in a LoadTaskRunnable, and works with the loader through its
 * package-visible fields. It writes the cache, reads the map of views to keys, and posts either a
 * BitmapDisplayTask or a ResourceDisplayTask to the main-thread handler. Only those posted tasks
 * touch the view.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import base.util.AppUtil;
import base.util.DensityUtil;
import base.util.Logger;

/**
 * Loads one app's icon at the default size, keeps it in the loader's cache and hands it to the
 * main thread for the view; an icon that cannot be drawn shows the platform's app icon.
 */
class LoadBitmapTask implements Runnable {
    private static final String TAG = "BitmapLoader";
    final BitmapLoader loader;
    final String pkg;
    final String key;
    final ImageView view;

    LoadBitmapTask(BitmapLoader bitmapLoader, String pkg, String key, ImageView imageView) {
        loader = bitmapLoader;
        this.pkg = pkg;
        this.key = key;
        view = imageView;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            ImageSize size = ImageSize.getDefault();
            // The default size is in dp and is converted through DensityUtil, so the pixel size
            // follows the screen density.
            bitmap = Bitmap.createScaledBitmap(AppUtil.getAppIconBitmap(loader.context, pkg),
                    DensityUtil.dpToPx(loader.context, size.getWidth()), DensityUtil.dpToPx(loader.context, size.getHeight()), true);
            loader.cache.put(key, bitmap);
        } catch (RuntimeException e) {
            // Any runtime failure leaves bitmap null and caches nothing, so the next display of
            // this package tries the load again.
            Logger.error(TAG, e);
        }
        // Checked after the slow load. If the view was rebound to another key in the meantime,
        // nothing is shown, although a loaded bitmap stays cached.
        if (!key.equals(loader.keys.get(view))) {
            log("Skip:" + view.hashCode() + ":" + key);
        } else if (bitmap != null) {
            loader.handler.post(new BitmapDisplayTask(this, view, bitmap));
        } else {
            loader.handler.post(new ResourceDisplayTask(this, view, android.R.drawable.sym_def_app_icon));
        }
    }

    static void log(String msg) {
        Logger.debug(TAG, msg);
    }
}
