/*
 * Receives every file and folder a FileScanner finds, on the thread running the scan.
 */
package lanbetra.toolbox.full.filescan;

import java.io.File;

/**
 * Told of each file a FileScanner finds.
 */
public interface FileVisitor {
    void onFileFound(File file);
}
