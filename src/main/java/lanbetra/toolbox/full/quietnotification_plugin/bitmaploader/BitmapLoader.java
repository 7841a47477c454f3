/*
 * Shows app icons on image views for list rows. displayAppIcon records the cache key each view
 * wants, then either shows a cached bitmap at once or clears the view and queues a LoadBitmapTask
 * on AsyncTask's shared thread pool. The task fills the cache, checks the recorded key, and posts
 * its result through the main-thread handler.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows apps' icons on image views: from the memory cache at once, else loaded off the main thread
 * and put on the view on the main thread.
 */
public class BitmapLoader {
    private static BitmapLoader instance;
    final Context context;
    /**
     * Shared by all views and filled only by LoadBitmapTask. A miss simply starts a new load.
     */
    final Cache<String, Bitmap> cache = new WeakMemoryCache(0);
    /**
     * Bound to the main looper, so load results reach the views on the UI thread whichever pool
     * thread ran the task.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The key each view waits for, so a reused list row shows only the icon asked for last.
     */
    final Map<ImageView, String> keys = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private BitmapLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BitmapLoader getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapLoader(context);
        }
        return instance;
    }

    public void displayAppIcon(String pkg, ImageView view) {
        String key = CacheKeyFactory.buildKey(pkg, ImageSize.getDefault());
        // Recorded before the lookup, so an earlier load still running for this view, for another
        // package, finds a different key and is skipped.
        keys.put(view, key);
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // Cleared so a recycled row does not show the previous app's icon while the new one
            // loads.
            view.setImageDrawable(null);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new LoadTaskRunnable(this, new LoadBitmapTask(this, pkg, key, view)));
        }
    }
}
