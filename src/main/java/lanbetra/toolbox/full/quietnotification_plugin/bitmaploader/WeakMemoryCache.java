/*
 * A bitmap cache keyed by string that holds only weak references, so the garbage collector may
 * reclaim any bitmap that nothing else holds.
 */
package lanbetra.toolbox.full.quietnotification_plugin.bitmaploader;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakMemoryCache implements Cache<String, Bitmap> {
    private Map<String, Reference<Bitmap>> cache;

    public WeakMemoryCache(int capacity) {
        cache = new HashMap();
    }

    @Override
    public Bitmap get(String key) {
        Reference reference = cache.get(key);
        // Returns null both for a key that was never put and for a bitmap that has already been
        // collected.
        return reference != null ? (Bitmap) reference.get() : null;
    }

    /**
     * Subclasses can override this to wrap bitmaps in a different kind of Reference.
     */
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference(bitmap);
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // A second put with the same key replaces the earlier reference, and the method always
        // reports success.
        cache.put(key, createReference(bitmap));
        return true;
    }
}
