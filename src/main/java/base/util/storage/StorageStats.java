/*
 * Reads partition sizes through StatFs. Each call makes a fresh stat of the data directory or the
 * external root and picks one slot of the result.
 */
package base.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Total and free bytes of the internal data partition and of the external storage.
 */
public final class StorageStats {

    private StorageStats() {
    }

    private static long[] stat(String path) {
        try {
            StatFs stat = new StatFs(path);
            // The result holds total bytes, then available bytes; 1000 blocks of 4096 bytes give
            // 4,096,000.
            return new long[] {stat.getBlockCountLong() * stat.getBlockSizeLong(), stat.getAvailableBlocksLong() * stat.getBlockSizeLong()};
        } catch (Exception e) {
            // Any failure, such as a missing path, reports both sizes as 0.
            return new long[] {0, 0};
        }
    }

    public static long getInternalTotal() {
        return stat(Environment.getDataDirectory().getPath())[0];
    }

    public static long getInternalFree() {
        return stat(Environment.getDataDirectory().getPath())[1];
    }

    public static long getExternalTotal(Context context) {
        return stat(StoragePaths.SDCARD_ROOT)[0];
    }

    public static long getExternalFree(Context context) {
        return stat(StoragePaths.SDCARD_ROOT)[1];
    }
}
