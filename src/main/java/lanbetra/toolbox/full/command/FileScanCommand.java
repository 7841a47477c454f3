/*
 * Runs a storage-wide junk scan through one of two checker singletons and turns each directory it
 * reports into a progress update, attaching a JunkFileInfo for type 4. ProNecessaryChecker is used
 * when its isSupported() returns false, and FeatureChecker otherwise, in both run and
 * processPaths. Exceptions in either method are logged and swallowed. Deleting removes each path
 * from disk and from ProNecessaryChecker's records.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import base.util.FileUtil;
import base.util.Logger;
import base.util.storage.StoragePaths;
import lanbetra.toolbox.full.clean.JunkFileInfo;
import lanbetra.toolbox.full.scan.FeatureChecker;
import lanbetra.toolbox.full.scan.FileScanListener;
import lanbetra.toolbox.full.scan.ProNecessaryChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanCommand extends BaseCommand implements FileScanListener {
	public static final String TAG = FileScanCommand.class.getSimpleName();

	int maxItems = 5000;
	int current = 0;

	public FileScanCommand(Context context) {
		super(context);
	}

	@Override
	public void run() {
		// onStart with -1, -1 follows the scan call and is skipped if that call throws.
		try {
			if (!ProNecessaryChecker.isSupported()) {
				String rootDir = StoragePaths.SDCARD_ROOT;
				ProNecessaryChecker.getInstance(getContext()).scanStorage(rootDir, this);
			} else {
				FeatureChecker.getInstance(getContext()).scanStorage(this);
			}
			if (getListener() != null) {
				getListener().onStart(getContext(), this, -1, -1);
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	@Override
	public void onFileFound(int type, File file) {
		if (!isCancelled() && file.isDirectory()) {
			CommandEvent event = new CommandEvent(this, this);
			event.setMessage(file.getAbsolutePath());
			// current goes up by one for each reported directory, while max is fixed at 5000.
			event.setProgress(current ++);
			event.setMax(maxItems);
			if (type == 4) {
				// The label keeps the last two path segments: /sdcard/a/b gives a/b.
				String label = file.getParentFile().getName() + "/" + file.getName();
				String id = file.getAbsolutePath();
				long size = file.length();
				JunkFileInfo info = new JunkFileInfo(id, label, size);
				event.setData(info);
			}

			if (getListener() != null) {
				getListener().onUpdate(event);
			}
		}
	}

	/**
	 * 当路径集合被添加时，启动扫描任务
	 */
	@Override
	public void processPaths(ArrayList<String> paths) {
		try {
			if (paths == null || paths.size() == 0) {
				return;
			}
			for (int i = 0; i < paths.size(); i++) {
				if (!ProNecessaryChecker.isSupported()) {
					ProNecessaryChecker.getInstance(getContext()).scanPath(paths.get(i), this);
				} else {
					FeatureChecker.getInstance(getContext()).scanPath(this, paths.get(i));
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	/**
	 * 当被要求取消时通知扫描停止
	 */
	@Override
	public void setCancelled(boolean cancelled) {
		super.setCancelled(cancelled);
		if (isCancelled()) {
			// Stopping is requested from ProNecessaryChecker only. The flag is already set at this
			// point, so onFileFound ignores any further results.
			ProNecessaryChecker.getInstance(getContext()).stopScan();
		}
	}

	@Override
	public void deleteFiles(List... params) {
		if (params.length > 0) {
			for (int i = 0; i < params[0].size(); i++) {
                // Each path is deleted first, then removePath drops it from ProNecessaryChecker;
                // only params[0] is read.
                FileUtil.deleteFileOrDirByPath((String) params[0].get(i));
                ProNecessaryChecker.getInstance(getContext()).removePath((String) params[0].get(i));
			}
		}
	}
}
