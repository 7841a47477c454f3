/*
 * Checks whether an uninstalled package left files behind on shared storage, using the leftover
 * database. startScan starts a LeftoverCheckTask with this singleton and the package name.
 * hasLeftover walks the package's file path ids and builds each full path under the storage
 * prefix. It stops at the first path that exists, is not ignored, and whose owning packages are
 * all uninstalled, and it stores that path in the shared leftover field. cancel sets a flag that
 * these loops poll and cancels the task. getLeftoverPaths lists every existing path for a package
 * without the ignore and ownership checks.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.util.AppPrefs;
import base.util.AppUtil;
import base.util.IoUtil;
import base.util.FileUtil;
import base.util.Logger;
import base.util.storage.StoragePaths;

import com.topcleaner.booster.R;

import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LeftoverScanner implements LeftoverDbConfig {

    static final String TAG = LeftoverScanner.class.getSimpleName();
    private static LeftoverScanner instance;
    boolean firstCheck = true;
    /**
     * Holds the result of the last hasLeftover call. It is set to null when the call starts and
     * filled only when the call returns true.
     */
    LeftoverGroup leftover = null;
    long lastScanTime = 0;
    Context context;
    /**
     * Polled between ids and rows in hasLeftover. Only startScan sets it back to false.
     */
    boolean cancelled = false;
    private LeftoverCheckTask task;

    private LeftoverScanner(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the singleton's lifetime, and later contexts are
     * ignored.
     */
    public static LeftoverScanner getInstance(Context context) {
        if (null == instance) {
            instance = new LeftoverScanner(context);
        }
        return instance;
    }

    /**
     * Maps category ids 1 to 10 to string resources. Any other id, including 0, gives an empty
     * string.
     */
    public static String getCategoryName(Context mContext, int lastCategoryId) {
        String categoryName = "";
        switch (lastCategoryId) {
            case 1:
                categoryName = mContext.getString(R.string.eq);
                break;
            case 2:
                categoryName = mContext.getString(R.string.es);
                break;
            case 3:
                categoryName = mContext.getString(R.string.et);
                break;
            case 4:
                categoryName = mContext.getString(R.string.eu);
                break;
            case 5:
                categoryName = mContext.getString(R.string.ev);
                break;
            case 6:
                categoryName = mContext.getString(R.string.ew);
                break;
            case 7:
                categoryName = mContext.getString(R.string.ex);
                break;
            case 8:
                categoryName = mContext.getString(R.string.bm);
                break;
            case 9:
                categoryName = mContext.getString(R.string.ey);
                break;
            case 10:
                categoryName = mContext.getString(R.string.er);
                break;
            default:
                break;
        }
        return categoryName;
    }

    public static String buildPath(String packageName) {
        // Callers pass the decoded relative path from the database, so the result is the absolute
        // path that is checked on disk.
        return StoragePaths.PREFIX + packageName;
    }

    // True when one of the packages is installed, or when the list is empty.
    public static boolean hasInstalledPackage(Context context, List<String> pkgNames) {
        // Starts as true, so an empty list gives true. For [a, b] with only b installed, a sets
        // false, then b sets true and ends the loop.
        boolean installed = true;
        String existed = "";
        for (int i = 0; i < pkgNames.size(); i++) {
            if (AppUtil.isPackageInstalled(context, pkgNames.get(i))) {
                installed = true;
                existed = pkgNames.get(i);
                break;
            } else {
                installed = false;
                existed = pkgNames.get(i);
            }
        }
        Logger.debug(TAG, "DB3::hasInstalledPackage " + installed + ", " + existed);

        return installed;
    }

    Context getContext() {
        return context;
    }

    final boolean hasLeftover(String pkgName) {
        // A cancelled scanner reports no leftover without opening the database or clearing the
        // leftover field.
        if (cancelled) return false;
        Logger.debug(TAG, "DB3::hasLeftover " + pkgName);
        leftover = null;

        SQLiteDatabase db = null;
        Cursor filePathCursor = null;

        try {
            db = LeftoverDatabase.getInstance(getContext()).openDatabase();
            // Ignore entries are compared with the decoded relative path, not with the full path.
            List<String> ignorePaths = IgnoreDatabaseHelper.getInstance(getContext()).getDefaultIgnorePaths();
            List<Integer> filePathIds = LeftoverDatabase.getFilePathIdsByPkgName(db, pkgName);
            for (int i = 0; i < filePathIds.size(); i++) {
                if (cancelled) break;
                int filePathId = filePathIds.get(i);
                String sql = String.format("select * from %1s where %2s = %3d",
                        "filePath", "_id", filePathId);
                // Closes the previous id's cursor before the variable is reused. The finally block
                // closes the last one.
                IoUtil.close(filePathCursor);
                filePathCursor = db.rawQuery(sql, null);
                while (filePathCursor.moveToNext()) {
                    if (cancelled) break;
                    String filePath = LeftoverDatabase.getDecodedColumn(filePathCursor, "_filePath");
                    String fullPath = buildPath(filePath);

                    if (!TextUtils.isEmpty(filePath)
                            && FileUtil.exists(fullPath)
                            && !ignorePaths.contains(filePath)) {

                        List<String> pkgNames = LeftoverDatabase.getPkgNamesByFilePathId(db, filePathId);
                        // A path counts as leftover only when at least one package claims it and
                        // none of those packages is installed. A folder shared with an installed
                        // app is therefore not reported.
                        if (pkgNames.size() > 0 && !hasInstalledPackage(getContext(), pkgNames)) {
                            leftover = new LeftoverGroup(fullPath);
                            leftover.pkgName = pkgName;
                            // The description is read raw and is not decoded, unlike the path.
                            leftover.description = LeftoverDatabase.getStringColumn(filePathCursor, "_filePathDesc");
                            leftover.categoryId = LeftoverDatabase.getIntColumn(filePathCursor, "_categoryId");

                            // Paths in category 0 start checked for deletion, and paths in any
                            // other category start unchecked. The group has no items yet, so only
                            // its own flag changes.
                            if (leftover.categoryId == 0) {
                                leftover.setChecked(true);
                            } else {
                                leftover.setChecked(false);
                            }

                            Logger.debug(TAG, "DB3::check " + leftover.pkgName);
                            // Returning inside try still runs the finally block, which closes the
                            // cursor and the database handle.
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and reported as no leftover.
            Logger.error(TAG, e);
        } finally {
            IoUtil.close(filePathCursor);
            IoUtil.close(db);
        }

        return false;
    }

    public void cancel() {
        cancelled = true;
        if (null != task) {
            // Besides the flag, this cancels the task with interruption allowed and then releases
            // it.
            task.cancel(true);
            task.release();
        }

    }

    public void startScan(Context context, String packageName) {
        // Scanning depends on a boolean preference that defaults to true, and it runs only when
        // the package is no longer installed.
        if (AppPrefs.getBoolean(context, context.getString(R.string.ow), true)) {
            if (!AppUtil.isPackageInstalled(context, packageName)) {
                cancelled = false;
                AppPrefs.getLong(getContext(), "leftover_widows_show_time", 0l);
                firstCheck = false;
                AppPrefs.putLong(getContext(), "leftover_widows_show_time", System.currentTimeMillis());
                // Each scan replaces the stored task, so cancel reaches only the latest one.
                task = new LeftoverCheckTask(this, packageName);
                task.execute(new Void[0]);
            }
        }
    }

    /**
     * Unlike hasLeftover, this keeps every existing path for the package, whatever the ignore
     * list, other owners or cancellation. An error stops the loop and returns the paths gathered
     * so far.
     */
    public ArrayList<String> getLeftoverPaths(String packageName) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(packageName)) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                db = LeftoverDatabase.getInstance(getContext()).openDatabase();
                List<Integer> filePathIds = LeftoverDatabase.getFilePathIdsByPkgName(db, packageName);
                for (int i = 0; i < filePathIds.size(); i++) {
                    String sql = String.format("select * from %1s where %2s = %3d", "filePath", "_id", filePathIds.get(i));
                    IoUtil.close(cursor);
                    cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        String filePath = LeftoverDatabase.getDecodedColumn(cursor, "_filePath");
                        String fullPath = LeftoverScanner.buildPath(filePath);
                        Logger.debug(TAG, "getLeftoverPath:" + filePath);
                        Logger.debug(TAG, "getLeftoverPath:" + fullPath);
                        if (!TextUtils.isEmpty(filePath) && FileUtil.exists(fullPath)) {
                            list.add(fullPath);
                        }
                    }
                }

            } catch (Exception e) {
                // ignore
            } finally {
                IoUtil.close(cursor);
                IoUtil.close(db);
            }
        }
        return list;
    }
}
