/*
 * Holds static path constants.
 */
package base.util.storage;

import android.os.Environment;

/**
 * The external storage root, without a trailing slash, and the same root with one.
 */
public final class StoragePaths {

    /**
     * Both fields are set once, when the class loads.
     */
    public static String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * The joining slash is already included.
     */
    public static String PREFIX = SDCARD_ROOT + "/";

    private StoragePaths() {
    }
}
