/*
 * A Runnable that logs the view and bitmap hash codes and then shows the bitmap in the ImageView.
 * Android only allows view changes on the view's UI thread, so it must run there.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapDisplayTask implements Runnable {
    final Bitmap bitmap;
    final LoadBitmapTask loader;
    final ImageView view;

    BitmapDisplayTask(LoadBitmapTask loadBitmapTask, ImageView imageView, Bitmap bitmap) {
        loader = loadBitmapTask;
        view = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        LoadBitmapTask.log("Succeed SetBitmap:" + view.hashCode() + ":bitmap:" + bitmap.hashCode());
        view.setImageBitmap(bitmap);
    }
}
