/*
 * Walks a folder tree recursively, handing each entry to the FileVisitor before descending into
 * it. The visitor must be set before scan(). Another thread can call setCancelled to stop the
 * walk.
 */
package lanbetra.toolbox.full.filescan;

import android.content.Context;

import java.io.File;

/**
 * Walks a folder tree depth first and hands every file and folder under it to its visitor, until
 * it is cancelled.
 */
public class FileScanner {

    private FileVisitor visitor;

    /**
     * Volatile so that a cancel from another thread is seen by the scanning thread. scan does not
     * reset it, so it must be set back to false before the scanner is reused.
     */
    private volatile boolean cancelled;

    public FileScanner(Context context) {
    }

    public void setVisitor(FileVisitor visitor) {
        this.visitor = visitor;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void scan(String path) {
        walk(new File(path));
    }

    private void walk(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a file or an unreadable folder, and that folder is then
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Checked before each entry. Once set, every level of the recursion returns at its
            // next check.
            if (cancelled) {
                return;
            }
            visitor.onFileFound(file);
            if (file.isDirectory()) {
                walk(file);
            }
        }
    }
}
