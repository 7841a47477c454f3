/*
 * A Runnable that logs the view hash and the resource id, then sets that drawable resource on the
 * ImageView. Like any other view change, it must run on the view's UI thread.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

import android.widget.ImageView;

class ResourceDisplayTask implements Runnable {
    final LoadBitmapTask loader;
    final int resId;
    final ImageView view;

    ResourceDisplayTask(LoadBitmapTask loadBitmapTask, ImageView imageView, int i) {
        loader = loadBitmapTask;
        view = imageView;
        resId = i;
    }

    @Override
    public void run() {
        LoadBitmapTask.log("Succeed SetResouce:" + view.hashCode() + ":resId:" + resId);
        view.setImageResource(resId);
    }
}
