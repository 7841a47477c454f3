/*
 * Sorts a file into a junk category code based on its absolute path, its type and its size. It
 * returns -1 when nothing matches.
 */
package lanbetra.toolbox.full.clean;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

import base.util.FileUtil;

public class JunkFileClassifier {
    private static final String TAG = JunkFileClassifier.class.getSimpleName();
    private static final Pattern cacheDirPattern = Pattern.compile("[^a-zA-Z0-9](cache|caches|tmp|temp[^a-zA-Z0-9])");
    private static final Pattern cacheFilePattern = Pattern.compile("(cache|caches|tmp|temp)[^a-zA-Z0-9]");
    private static final Pattern thumbnailPattern = Pattern.compile("[^a-zA-Z0-9](thumbnails|iconcache|imgcache|imagecache)");
    private static final Pattern logPattern = Pattern.compile("[^a-zA-Z0-9](log|logs)[^a-zA-Z0-9]");

    /**
     * Codes: 4 empty directory, 0 cache or temp, 1 thumbnail, 3 log, 2 lost.dir, 5 .apk, 6 larger
     * than 10485760 bytes (10 × 1024 × 1024). The checks run in that order, so
     * /sdcard/app/cache/logs/a.txt gives 0, not 3, and any non-empty directory gives -1. The
     * regexes are case-sensitive and match anywhere in the path, parent directories included.
     */
    public static int classify(File file) {
        String path = file.getAbsolutePath();
        if (file.isDirectory()) {
            if (FileUtil.isEmptyDir(file)) {
                return 4;
            }
        } else if (cacheDirPattern.matcher(path).find() || cacheFilePattern.matcher(path).find()) {
            return 0;
        } else {
            if (thumbnailPattern.matcher(path).find()) {
                return 1;
            }
            if (logPattern.matcher(path).find()) {
                return 3;
            }
            if (path.toLowerCase(Locale.US).contains("lost.dir")) {
                return 2;
            }
            if (path.endsWith(".apk")) {
                return 5;
            }
            if (file.length() > 10485760L) {
                return 6;
            }
        }
        return -1;
    }
}
