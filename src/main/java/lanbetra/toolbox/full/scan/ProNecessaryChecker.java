/*
 * Walks storage with plain File listing and classifies every entry with JunkFileClassifier. Each
 * entry with a non-negative code goes to the listener, and ignore-list matches are skipped along
 * with everything under them. One shared instance serves all scans; stopScan sets a flag that the
 * walk checks before each entry, and each new scan clears it. Scans run on the caller's thread and
 * return when the walk ends or is stopped.
 */
package lanbetra.toolbox.full.scan;

import android.content.Context;

import java.io.File;
import java.util.List;

import lanbetra.toolbox.full.clean.JunkFileClassifier;
import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;

/**
 * The storage walker of the junk scans: it classifies every file and folder under a root with
 * JunkFileClassifier and reports the junk ones, skipping what the ignore list names.
 */
public final class ProNecessaryChecker {

    /**
     * Shared by every caller, so a stopScan from anywhere stops whichever scan is running.
     */
    private static ProNecessaryChecker instance;

    private final Context context;

    /**
     * Volatile, so a stop set from another thread is seen by the walking thread.
     */
    private volatile boolean stopped;

    private ProNecessaryChecker(Context context) {
        // Keeps the application context, so the long-lived instance does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Whether the native storage scanner is there; this build has the Java walker only.
     */
    public static boolean isSupported() {
        return false;
    }

    public static synchronized ProNecessaryChecker getInstance(Context context) {
        if (instance == null) {
            instance = new ProNecessaryChecker(context);
        }
        return instance;
    }

    public void scanStorage(String root, FileScanListener listener) {
        // Clears the flag first, so an earlier stop does not end this scan at once.
        stopped = false;
        // The root itself is never reported, only what it contains.
        walk(new File(root), listener, ignorePaths());
    }

    public void scanPath(String path, FileScanListener listener) {
        stopped = false;
        List<String> ignored = ignorePaths();
        File file = new File(path);
        if (!isIgnored(file, ignored)) {
            // Unlike scanStorage, the given path is reported too, before its contents.
            report(file, listener);
            walk(file, listener, ignored);
        }
    }

    public void stopScan() {
        stopped = true;
    }

    /**
     * The walker keeps no index of what it found, so a deleted path needs no update.
     */
    public void removePath(String path) {
    }

    private List<String> ignorePaths() {
        return IgnoreDatabaseHelper.getInstance(context).getDefaultIgnorePaths();
    }

    /**
     * An entry with a slash is a folder or file that is skipped with all it holds; one without is
     * a name fragment that the path contains.
     */
    private static boolean isIgnored(File file, List<String> ignored) {
        String path = file.getAbsolutePath();
        for (String entry : ignored) {
            // Example: the entry "/sdcard/Android" makes the folder "/sdcard/Android/", which
            // matches "/sdcard/Android" and "/sdcard/Android/data" but not "/sdcard/AndroidX"; the
            // entry "cache" matches any path containing it.
            boolean fragment = entry.indexOf('/') < 0;
            String folder = entry.endsWith("/") ? entry : entry + "/";
            if (fragment ? path.contains(entry) : path.equals(entry) || path.startsWith(folder)) {
                return true;
            }
        }
        return false;
    }

    private void walk(File dir, FileScanListener listener, List<String> ignored) {
        // listFiles gives null for a file or an unreadable folder, so the walk of a plain file
        // ends here.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Checked before each entry; a stop returns from every level of the recursion in turn,
            // because each loop sees the flag.
            if (stopped) {
                return;
            }
            // An ignored folder is skipped whole, since the walk never enters it.
            if (isIgnored(file, ignored)) {
                continue;
            }
            // A folder is reported before its contents.
            report(file, listener);
            if (file.isDirectory()) {
                walk(file, listener, ignored);
            }
        }
    }

    private static void report(File file, FileScanListener listener) {
        int type = JunkFileClassifier.classify(file);
        // A negative code means the entry is not junk.
        if (type >= 0) {
            listener.onFileFound(type, file);
        }
    }
}
