package lanbetra.toolbox.full.command;

import base.util.FileUtil;
import lanbetra.toolbox.full.clean.CleanFileMatcher;
import lanbetra.toolbox.full.file.FileVisitor;

import java.io.File;

class FileDeleteCounter implements FileVisitor {

    final ThumbnailScanTask owner;

    FileDeleteCounter(ThumbnailScanTask owner) { this.owner = owner; }

    /**
     * Size and count are taken before deleting, since File.length() reports 0 once the file is
     * gone.
     */
    @Override
    public void onFile(File file) {
        if (CleanFileMatcher.match(file) != -1){
            owner.totalSize += file.length();
            owner.fileCount++;
            FileUtil.deleteFile(file);
        }
    }
}
