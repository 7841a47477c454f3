/*
 * Counts files for a ThumbnailScanTask, adding to its fileCount and totalSize only files for which
 * JunkFileClassifier.classify does not return -1.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.clean.JunkFileClassifier;
import lanbetra.toolbox.full.filescan.FileVisitor;

import java.io.File;

class ThumbnailSizeCounter implements FileVisitor {
	final ThumbnailScanTask owner;

	ThumbnailSizeCounter(ThumbnailScanTask task) {
		owner = task;
	}

	@Override
	public void onFileFound(File file) {
		if (JunkFileClassifier.classify(file) != -1) {
			owner.totalSize += file.length();
			owner.fileCount ++;
		}
	}
}
