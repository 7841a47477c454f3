/*
 * Measures and removes files in the thumbnail cache and LOST.DIR folders of external storage. run
 * walks both folders with a ThumbnailSizeCounter, which fills totalSize and fileCount, and reports
 * them through notifyStart. deleteFiles walks the folders again with a FileDeleteCounter and
 * reports totalSize through notifyFinish.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.os.Environment;

import lanbetra.toolbox.full.filescan.FileScanner;

import java.util.List;

public class ThumbnailScanTask extends BaseCommand {
	
	public static final String TAG = ThumbnailScanTask.class.getSimpleName();

	private FileScanner fileScanner;
	long totalSize;
	long fileCount;
	/**
	 * Resolved once when the class loads, so both folder paths follow the storage root as it was
	 * at that time.
	 */
	private static String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
	private static String thumbnailDir = externalStorageRoot + "/DCIM/.thumbnails";
	private static String lostDirDir = externalStorageRoot + "/LOST.DIR";

	public ThumbnailScanTask(Context context) {
		super(context);
	}

	@Override
	public void run() {
		totalSize = 0;
		fileCount = 0;
		fileScanner = new FileScanner(getContext());
		fileScanner.setVisitor(new ThumbnailSizeCounter(this));
		fileScanner.scan(thumbnailDir);
		fileScanner.scan(lostDirDir);
		notifyStart(getContext(), fileCount, totalSize);
	}

	@Override
	public void deleteFiles(List... filePaths) {
		// Only a call with no arguments deletes; any passed list makes this do nothing, since
		// deletion always covers both folders as a whole.
		if (filePaths.length == 0) {
			totalSize = 0;
			fileScanner = new FileScanner(getContext());
			fileScanner.setVisitor(new FileDeleteCounter(this));
			fileScanner.scan(thumbnailDir);
			fileScanner.scan(lostDirDir);

			notifyFinish(getContext(), -1, totalSize);
		}
	}
	
	

}
