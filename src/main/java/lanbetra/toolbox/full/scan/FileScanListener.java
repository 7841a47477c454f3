/*
 * Receives each junk file or folder a scan finds, along with its category code.
 */
package lanbetra.toolbox.full.scan;

import java.io.File;

/**
 * Told of each junk file or folder a storage scan finds, with its JunkFileClassifier code.
 */
public interface FileScanListener {
    void onFileFound(int type, File file);
}
