/*
 * Keeps a copy of large images in a flat recycle folder before deleting them, and later purges
 * copies that are seven or more days old. recycleRecursively walks a tree depth-first and passes
 * each file to recycleFile. recycleFile deletes every file it is given, whether or not a copy was
 * made. Directories are deleted after their contents.
 */
package lanbetra.toolbox.full.recycle;

import android.content.Context;
import android.text.TextUtils;

import base.util.FileUtil;
import base.util.storage.StoragePaths;

import java.io.File;

public class RecycleManager {

    public static final String TAG = RecycleManager.class.getSimpleName();
    public static final String recycleDir = StoragePaths.SDCARD_ROOT + "/TopCleaner/recycle/";
    public static final String cameraDir = StoragePaths.SDCARD_ROOT + "/DCIM/Camera/";
    public static final String photoRecycleDir = StoragePaths.SDCARD_ROOT + "/TopCleaner/photorecycle/";

    public static void clearEmptyRecycled(Context context) {
        File[] files = new File(recycleDir).listFiles();

        if (files != null) {
            for (File file : files) {
                RecycleItem item = new RecycleItem(file);

                // Zero once the item is seven or more days old by its modification time.
                if (item.getRemainingDays() == 0) {
                    FileUtil.deleteFileOrDirByPath(item.path);
                }
            }
        }

    }

    public static boolean isOversizedImage(String path) {
        String lowerPath = path.toLowerCase();

        // A PNG counts as large above 150 KiB (153,600 bytes) and the formats below above 100 KiB
        // (102,400 bytes). Any other extension is never kept. Matching is case-insensitive because
        // the path is lowered first.
        if (lowerPath.endsWith(".png")) {
            return FileUtil.getFileLength(path) > 150 * 1024;
        } else {
            if (lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".jpg") || lowerPath.endsWith(".bmp") || lowerPath.endsWith(".webp")) {
                return FileUtil.getFileLength(path) > 100 * 1024;
            }
        }

        return false;
    }

    // Large images are kept in the recycle folder before the original is deleted.
    public static void recycleFile(String path) {
        if (isOversizedImage(path)) {
            FileUtil.createDirectory(recycleDir);
            String name = FileUtil.getFileName(path);
            // Copies go into one flat folder by file name; a name already taken gets a number in
            // front, so an earlier copy is kept.
            String target = recycleDir + name;
            // If "a.jpg" is already there, the loop tries "1_a.jpg", then "2_a.jpg", and stops at
            // the first free name.
            for (int i = 1; new File(target).exists(); i++) {
                target = recycleDir + i + "_" + name;
            }
            FileUtil.copyFileByPath(path, target);
        }

        FileUtil.deleteFileOrDirByPath(path);
    }

    public static void recycleRecursively(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);

            if (file.isDirectory()) {
                File[] files = file.listFiles();

                if (files != null) {
                    for (File f : files) {
                        recycleRecursively(f.getAbsolutePath());
                    }
                }
            } else {
                String path = file.getAbsolutePath();
                recycleFile(path);
            }

            // Runs after the children are processed, so a directory is removed only once its files
            // have gone through recycleFile. An empty or null path is skipped by the check above.
            FileUtil.deleteFileOrDirByPath(dir);
        }
    }

}
