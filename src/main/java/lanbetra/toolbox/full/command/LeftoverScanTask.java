/*
 * Finds folders left behind by uninstalled apps and reports each one with the files inside it. A
 * database row becomes a LeftoverGroup when its path exists on storage and none of the packages
 * linked to it is installed. run checks every row, while processPaths checks only the paths it is
 * given. For each group, currentLeftover is set and FileScanner walks the folder, calling
 * onFileFound for each file, which adds the file as a child and adds to the shared totals.
 * deleteFiles then removes the chosen paths, either into the recycle bin or outright.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.topcleaner.booster.R;

import base.util.AppPrefs;
import base.util.FileUtil;
import base.util.IoUtil;
import base.util.Logger;
import base.util.storage.StoragePaths;
import lanbetra.toolbox.full.clean.util.Util;
import lanbetra.toolbox.full.clean.leftover.LeftoverDatabase;
import lanbetra.toolbox.full.clean.leftover.LeftoverDbConfig;
import lanbetra.toolbox.full.clean.leftover.LeftoverFileItem;
import lanbetra.toolbox.full.clean.leftover.LeftoverGroup;
import lanbetra.toolbox.full.clean.leftover.LeftoverScanner;
import lanbetra.toolbox.full.filescan.FileScanner;
import lanbetra.toolbox.full.filescan.FileVisitor;
import lanbetra.toolbox.full.recycle.RecycleManager;
import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LeftoverScanTask extends BaseCommand implements
		LeftoverDbConfig, FileVisitor {

	public static final String TAG = LeftoverScanTask.class.getSimpleName();

	/**
	 * Running sum of file lengths from onFileFound across every group; nothing in this class
	 * resets it, so a second run keeps adding to it.
	 */
	private long totalSize;
	private FileScanner fileScanner;
	/**
	 * Progress counter shared by run and processPaths; each examined group takes the next value,
	 * which is reported against the fixed maximum in limit.
	 */
	private int index = 0;
	private int limit = 3000;
	/**
	 * The item that onFileFound attaches files to; it is replaced before each folder scan and
	 * keeps pointing at the last group afterwards.
	 */
	private LeftoverFileItem currentLeftover = null;
	
	/**
	 * Set in the constructor from a stored preference; it decides whether deleteFiles recycles
	 * paths or deletes them.
	 */
	boolean useRecycleBin = true;

	public LeftoverScanTask(Context context) {
		super(context);
		// The preference key is the string resource R.string.o4, and a missing value defaults to
		// using the recycle bin.
		String recycleBinMode = context.getString(R.string.o4);
		useRecycleBin = AppPrefs.getBoolean(getContext(), recycleBinMode, true);
	}

	/**
	 * Uses the package name as the label when the database gave none; any error is swallowed so
	 * one bad group does not stop the scan.
	 */
	private void setDescriptionIfEmpty(LeftoverGroup groupLeftover, String pkg) {
		try {
			if (TextUtils.isEmpty(groupLeftover.description)) {
				groupLeftover.description = pkg;
			}
		} catch (Throwable ignored) {
		}

	}

	/**
	 * Builds the group list from the whole database, then scans each existing folder. A listener
	 * update is sent only when the scanned item's child list is non-null. It ends with onStart,
	 * passing -1 and the byte total of every file found. Any exception is logged, and in that case
	 * onStart is not sent.
	 */
	@Override
	public void run() {
		try {
			fileScanner = new FileScanner(getContext());
			fileScanner.setVisitor(this);
			List<LeftoverGroup> leftovers = traverseDatabase();
			for (LeftoverGroup each : leftovers) {
				Logger.debug(TAG, "DB3::examine " + each.getName());
				// Cancelled or path-less groups are skipped, but the loop still visits the rest,
				// so after cancelling the remaining iterations do nothing.
				if (!isCancelled() && each.path != null) {
					CommandEvent event = new CommandEvent(this, this);
					event.setMessage(each.path);
					event.setProgress(index++);
					event.setMax(limit);
					// The new item must be in place before scan, because onFileFound attaches
					// files to whatever currentLeftover holds at that moment.
					currentLeftover = new LeftoverFileItem(new File(each.path));
					currentLeftover.displayName = each.description;
					currentLeftover.checked = each.isChecked();
					currentLeftover.fileType = each.categoryId;
					event.setData(currentLeftover);
					if (FileUtil.exists(each.path)) {
						fileScanner.scan(each.path);
						if (currentLeftover.getChildren() != null && getListener() != null) {
							getListener().onUpdate(event);
						}
					}
				}
			}

			if (getListener() != null) {
				getListener().onStart(getContext(), this, -1, totalSize);
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}
	}

	/**
	 * FileScanner callback for each file. It adds file.length() to the task total and the child's
	 * size to the current group's size. Files are ignored after cancelling or before any group has
	 * been set.
	 */
	@Override
	public void onFileFound(File file) {
		if (!isCancelled()) {
			if (currentLeftover != null) {
				totalSize += file.length();
				LeftoverFileItem child = new LeftoverFileItem(file);
				currentLeftover.addChild(child);
    			currentLeftover.increaseSize(child.getSize());
			}
		}
	}

	/**
	 * Same per-group scan as run, but only over the groups found for the given paths, and with no
	 * onStart at the end. A null or empty lookup result ends it early.
	 */
	@Override
	public void processPaths(ArrayList<String> filePaths) {
		try {
			fileScanner = new FileScanner(getContext());
			fileScanner.setVisitor(this);
			List<LeftoverGroup> leftovers = queryLeftovers(filePaths);
			if (leftovers == null || leftovers.size() == 0) {
				return;
			}
			for (LeftoverGroup each : leftovers) {
				Logger.debug(TAG, "DB3::examine " + each.getName());
				if (!isCancelled() && each.path != null) {
					CommandEvent event = new CommandEvent(this, this);
					event.setMessage(each.path);
					event.setProgress(index++);
					event.setMax(limit);
					currentLeftover = new LeftoverFileItem(new File(each.path));
					currentLeftover.displayName = each.description;
					currentLeftover.checked = each.isChecked();
					currentLeftover.fileType = each.categoryId;
					event.setData(currentLeftover);
					if (FileUtil.exists(each.path)) {
						fileScanner.scan(each.path);
						if (currentLeftover.getChildren() != null && getListener() != null) {
							getListener().onUpdate(event);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, e);
		}

	}

	/**
	 * Passes cancellation on to the scanner, so a folder walk already in progress can stop and not
	 * just the loop between groups. Clearing the flag is not passed on.
	 */
	@Override
	public void setCancelled(boolean cancelled) {
		super.setCancelled(cancelled);
		if (cancelled && fileScanner != null) {
			fileScanner.setCancelled(true);
		}
	}

	/**
	 * Only the first list argument is used, and its elements are cast to String. Any further lists
	 * are ignored, and no listener is notified.
	 */
	@Override
	public void deleteFiles(List... filePaths) {
		if (filePaths.length > 0) {
			for (int i = 0; i < filePaths[0].size(); i++) {
				if(useRecycleBin) {
					RecycleManager.recycleRecursively ((String)filePaths[0].get(i));
				} else {
					FileUtil.deleteFileOrDirByPath((String)filePaths[0].get(i));
				}
			}
		}
	}
	
	/**
	 * Looks up filePath rows for each input path and builds one group per path. The group is added
	 * whenever the query returned rows, even if every row was then skipped. Returns null for null
	 * or empty input. If an error occurs, it returns the groups collected up to that point.
	 */
	public List<LeftoverGroup> queryLeftovers(ArrayList<String> filePaths) {
		if (filePaths == null || filePaths.size() == 0) {
			return null;
		}
		List<LeftoverGroup> result = new ArrayList<>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = LeftoverDatabase.getInstance(getContext()).openDatabase();
			String sqlStr = null;
			int numPaths = filePaths.size();
			for (int i = 0; i < numPaths && !isCancelled(); i++) {
				String path = filePaths.get(i);
				// Strips StoragePaths.PREFIX so the lookup uses the same form as the _filePath
				// values, which are compared in encoded form through Util.encode.
				if (path.contains(StoragePaths.PREFIX)) {
					path = path.replace(StoragePaths.PREFIX, "");
				}
				sqlStr = String
						.format("select * from %1s where %2s = '%3s'",
								"filePath",
								"_filePath",
								Util.encode(path));
				cursor = db.rawQuery(sqlStr, null);
				int count = cursor.getCount();
				LeftoverGroup group = new LeftoverGroup("");
				// When several rows match one path, each row that passes overwrites the same
				// group, so the last passing row wins.
				while (cursor.moveToNext() && !isCancelled()) {
					String foundPath = LeftoverScanner.buildPath(path);
					// foundPath depends only on the input path, so if it does not exist, every row
					// for that path is skipped.
					if (!FileUtil.exists(foundPath)) {
						continue;
					}
					int id = cursor.getInt(cursor
							.getColumnIndex("_id"));
					int categoryId = cursor.getInt(cursor
							.getColumnIndex("_categoryId"));
					String description = cursor
							.getString(cursor
									.getColumnIndex("_filePathDesc"));
					List<String> pkgs = LeftoverDatabase
							.getPkgNamesByFilePathId(db, id);
					// A path with no package, or still owned by an installed one, is not a leftover.
					if (pkgs.isEmpty() || LeftoverScanner.hasInstalledPackage(getContext(), pkgs)) {
						continue;
					}
					group.path = foundPath;
					group.pkgName = pkgs.get(0);
					group.description = description;
					setDescriptionIfEmpty(group, group.pkgName);
					group.categoryId = categoryId;
					// Only category 0 entries start checked for deletion; for example, categoryId
					// 2 gives an unchecked group.
					group.setChecked(group.categoryId == 0);
				}
				if (count > 0) {
					result.add(group);
				}
				// Closed on each pass because the cursor variable is reused on the next pass; the
				// finally block covers a cursor left open when an error breaks the loop.
				cursor.close();
				
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IoUtil.close(cursor);
			IoUtil.close(db);
		}

		return result;
	}
	
	/**
	 * Reads every filePath row and keeps it when all of these hold: the decoded path is non-empty,
	 * exists on disk and is not in the default ignore list, and the row has at least one linked
	 * package, none of them installed. The first linked package becomes pkgName and, when no
	 * description is stored, the label. Errors are printed, and whatever was collected so far is
	 * returned.
	 */
	public List<LeftoverGroup> traverseDatabase() {
		final List<LeftoverGroup> result = new ArrayList<>();
		Logger.debug(TAG, "DB3::traverseDatabase ===================");
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			List<String> ignoredPaths = IgnoreDatabaseHelper.getInstance(
					getContext()).getDefaultIgnorePaths();
			db = LeftoverDatabase.getInstance(getContext()).openDatabase();
			String sqlStr = String.format("select * from %1s",
					"filePath");
			cursor = db.rawQuery(sqlStr, null);
			while (cursor.moveToNext() && !isCancelled()) {
				int id = LeftoverDatabase.getIntColumn(cursor,
						"_id");
				String dbFilePath = LeftoverDatabase.getDecodedColumn(cursor,
						"_filePath");
				String filePath = LeftoverScanner.buildPath(dbFilePath);
				Logger.debug(TAG, "DB3::traverseDatabase " + id + ", "
						+ dbFilePath + " ==========");

				// The ignore list is matched against the raw database path, not the path built by
				// buildPath.
				if (!TextUtils.isEmpty(dbFilePath)
						&& FileUtil.exists(filePath)
						&& !ignoredPaths.contains(dbFilePath)) {
					List<String> pkgs = LeftoverDatabase
							.getPkgNamesByFilePathId(db, id);
					if (pkgs.size() > 0) {
						boolean hasInstalled = LeftoverScanner
								.hasInstalledPackage(getContext(), pkgs);
						if (!hasInstalled) {
							LeftoverGroup group = new LeftoverGroup(filePath);
							group.categoryId = LeftoverDatabase.getIntColumn(
									cursor,
									"_categoryId");
							group.description = LeftoverDatabase
									.getStringColumn(
											cursor,
											"_filePathDesc");
							group.pkgName = pkgs.get(0);
							setDescriptionIfEmpty(group, group.pkgName);
							group.setChecked(group.categoryId == 0);
							result.add(group);
							Logger.debug(TAG, "DB3::traverseDatabase add "
									+ group.description);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IoUtil.close(cursor);
			IoUtil.close(db);
		}
		return result;
	}

}
