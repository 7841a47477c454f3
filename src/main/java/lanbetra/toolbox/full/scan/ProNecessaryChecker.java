package lanbetra.toolbox.full.scan;

import android.content.Context;

import java.io.File;

import lanbetra.toolbox.full.clean.JunkFileClassifier;

/**
 * The storage walker of the junk scans: it classifies every file and folder under a root with
 * JunkFileClassifier and reports the junk ones.
 */
public final class ProNecessaryChecker {

    private static ProNecessaryChecker instance;

    private volatile boolean stopped;

    private ProNecessaryChecker() {
    }

    /**
     * Whether the native storage scanner is there; this build has the Java walker only.
     */
    public static boolean isSupported() {
        return false;
    }

    public static synchronized ProNecessaryChecker getInstance(Context context) {
        if (instance == null) {
            instance = new ProNecessaryChecker();
        }
        return instance;
    }

    public void scanStorage(String root, FileScanListener listener) {
        stopped = false;
        walk(new File(root), listener);
    }

    public void scanPath(String path, FileScanListener listener) {
        stopped = false;
        File file = new File(path);
        report(file, listener);
        walk(file, listener);
    }

    public void stopScan() {
        stopped = true;
    }

    /**
     * The walker keeps no index of what it found, so a deleted path needs no update.
     */
    public void removePath(String path) {
    }

    private void walk(File dir, FileScanListener listener) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (stopped) {
                return;
            }
            report(file, listener);
            if (file.isDirectory()) {
                walk(file, listener);
            }
        }
    }

    private static void report(File file, FileScanListener listener) {
        int type = JunkFileClassifier.classify(file);
        if (type >= 0) {
            listener.onFileFound(type, file);
        }
    }
}
