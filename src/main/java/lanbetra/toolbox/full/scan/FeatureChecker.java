/*
 * Exposes the storage scan under the native scanner's interface, but forwards every call to the
 * shared ProNecessaryChecker walker. It holds no state except the context.
 */
package lanbetra.toolbox.full.scan;

import android.content.Context;

import base.util.storage.StoragePaths;

/**
 * The storage scan through the native scanner's interface; here it walks with ProNecessaryChecker.
 */
public final class FeatureChecker {

    private final Context context;

    private FeatureChecker(Context context) {
        this.context = context;
    }

    public static FeatureChecker getInstance(Context context) {
        // A new wrapper on each call; only the walker behind it is shared.
        return new FeatureChecker(context);
    }

    public void scanStorage(FileScanListener listener) {
        // Scans the whole storage from the SD card root.
        ProNecessaryChecker.getInstance(context).scanStorage(StoragePaths.SDCARD_ROOT, listener);
    }

    public void scanPath(FileScanListener listener, String path) {
        // Takes the listener first and the path second, the reverse of the walker's order.
        ProNecessaryChecker.getInstance(context).scanPath(path, listener);
    }
}
