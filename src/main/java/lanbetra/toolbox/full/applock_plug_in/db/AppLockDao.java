/*
 * Reads and writes lock records in the "tb_applock" table through the app's ContentResolver, using
 * the provider URI from AppLockProvider.buildUri for every call. Each record holds the columns
 * appType, lockTime and pkgName, the same names the table created by AppLockDbHelper uses. Every
 * method is synchronized on the DAO instance, so the exists-check inside insert cannot interleave
 * with another call made on the same DAO object.
 */
package lanbetra.toolbox.full.applock_plug_in.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import lanbetra.toolbox.full.applock_plug_in.model.AppLockItem;
import lanbetra.toolbox.full.applock_plug_in.provider.AppLockProvider;

import java.util.ArrayList;
import java.util.List;

public class AppLockDao {
    private ContentResolver resolver;

    public AppLockDao(Context context) {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
    }

    /**
     * Copies only the columns present in the cursor's current row; a missing column (index -1)
     * leaves the item's default, so appType and lockTime stay 0 and packageName stays null.
     */
    private synchronized void fillItem(Cursor cr, AppLockItem item) {
        int index = cr.getColumnIndex("appType");
        if (index != -1) {
            item.appType = cr.getInt(index);
        }
        index = cr.getColumnIndex("lockTime");
        if (index != -1) {
            item.lockTime = cr.getLong(index);
        }
        index = cr.getColumnIndex("pkgName");
        if (index != -1) {
            item.packageName = cr.getString(index);
        }
    }

    /**
     * 根据包名判断是否存在
     */
    private synchronized boolean existsByPackage(String pkgName) {
        // A null projection returns all columns; the package name is passed as a bound selection
        // argument rather than built into the SQL.
        Cursor cr = resolver.query(AppLockProvider.buildUri("tb_applock"),
                null,
                "pkgName = ?",
                new String[]{pkgName},
                null);
        // Only checks whether at least one row matches, and the cursor is closed on both the found
        // and not-found paths.
        if (cr != null) {
            if (cr.moveToNext()) {
                cr.close();
                return true;
            }
            cr.close();
        }
        return false;
    }

    public synchronized int deleteByPackage(String pkgName) {
        // Removes every row whose pkgName matches and returns the row count the provider reports,
        // 0 when nothing matched.
        int r = resolver.delete(AppLockProvider.buildUri("tb_applock"),
                "pkgName = ?",
                new String[]{pkgName});
        return r;
    }

    public synchronized Uri insert(AppLockItem item) {
        // Returns null without writing when the package already has a row, so this method adds a
        // package at most once; otherwise it returns the URI the provider gives for the new row.
        if (existsByPackage(item.packageName)) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("appType", item.appType);
        values.put("lockTime", item.lockTime);
        values.put("pkgName", item.packageName);
        Uri uri = resolver.insert(AppLockProvider.buildUri("tb_applock"), values);

        return uri;
    }

    /**
     * One item per row in the provider's default order; a null cursor yields an empty list rather
     * than null.
     */
    public synchronized List<AppLockItem> getAll() {
        Cursor cr = resolver.query(AppLockProvider.buildUri("tb_applock"),
                null,
                null,
                null,
                null);
        List<AppLockItem> list = new ArrayList<AppLockItem>();
        if (cr != null) {
            while (cr.moveToNext()) {
                AppLockItem item = new AppLockItem();
                fillItem(cr, item);
                list.add(item);
            }
            cr.close();
        }
        return list;
    }

    /**
     * Empty or null names are skipped and duplicates are dropped with a linear contains check, so
     * rows "a", "a", "" give the list ["a"].
     */
    public synchronized List<String> getAllPackages() {
        Cursor cr = resolver.query(AppLockProvider.buildUri("tb_applock"),
                null,
                null,
                null,
                null);
        List<String> list = new ArrayList<String>();
        if (cr != null) {
            while (cr.moveToNext()) {
                int index = cr.getColumnIndex("pkgName");
                String name = "";
                if (index != -1) {
                    name = cr.getString(index);
                }
                if (!TextUtils.isEmpty(name) && !list.contains(name)) {
                    list.add(name);
                }
            }
            cr.close();
        }
        return list;
    }
}
