/*
 * Deletes each visited file that JunkFileClassifier does not classify as -1, first adding its
 * length and one to the owning ThumbnailScanTask's size and count totals.
 */
package lanbetra.toolbox.full.command;

import base.util.FileUtil;
import lanbetra.toolbox.full.clean.JunkFileClassifier;
import lanbetra.toolbox.full.filescan.FileVisitor;

import java.io.File;

class FileDeleteCounter implements FileVisitor {

    final ThumbnailScanTask owner;

    FileDeleteCounter(ThumbnailScanTask owner) { this.owner = owner; }

    @Override
    public void onFileFound(File file) {
        if (JunkFileClassifier.classify(file) != -1){
            // The length is read before deletion because File.length returns 0 once the file no
            // longer exists.
            owner.totalSize += file.length();
            owner.fileCount++;
            FileUtil.deleteFile(file);
        }
    }
}
