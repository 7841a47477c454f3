/*
 * Content provider over the app lock database. It opens one writable database in onCreate and maps
 * each URI's last path segment to a table, accepting only names of existing ordinary tables.
 * Inserts and deletes on tb_applock are mirrored into AppLockManager's locked packages before the
 * database changes.
 */
package lanbetra.toolbox.full.applock_plug_in.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import lanbetra.toolbox.full.applock_plug_in.manager.AppLockManager;
import lanbetra.toolbox.full.applock_plug_in.db.AppLockDbHelper;

/**
 * 名称: AppLockProvider
 */
public class AppLockProvider extends ContentProvider {

    private AppLockDbHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * Example: buildUri("tb_applock") gives a URI whose last segment getTableName maps back to
     * tb_applock.
     */
    public static Uri buildUri(String table) {
        return Uri.parse("content://lanbetra.toolbox.full.applock_plug_in.applockprovider/" + table);
    }

    private String getTableName(Uri uri) {
        String table = uri.getLastPathSegment();
        // Throws for a URI with no last segment or one that names no user table, so query, insert,
        // update and delete never reach the database with an unknown table.
        if (table == null || !isAppTable(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    private boolean isAppTable(String table) {
        // Looks the name up in sqlite_master as a bound argument, leaving out SQLite's internal
        // tables and android_metadata.
        Cursor cursor = database.query("sqlite_master", new String[]{"name"},
                "type = 'table' AND name = ? AND substr(name, 1, 7) <> 'sqlite_' AND name <> 'android_metadata'",
                new String[]{table}, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = getTableName(uri);
        // Only a selection starting with pkgName is mirrored, and every selection argument is
        // treated as a package name to remove.
        if (table.equals("tb_applock") && selection != null && selection.startsWith("pkgName") && selectionArgs != null) {
            for (String pkg : selectionArgs) {
                AppLockManager.getInstance(getContext().getApplicationContext()).removeLockedPackage(pkg);
            }
        }
        return database.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri insertUri = null;
        String table = getTableName(uri);
        if (table.equals("tb_applock")) {
            String pkg = contentValues.getAsString("pkgName");
            AppLockManager.getInstance(getContext().getApplicationContext()).addLockedPackage(pkg);
        }
        // A row with a conflicting key replaces the old row instead of failing. A result of -1
        // marks an error, and insert then returns null.
        long id = database.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            insertUri = ContentUris.withAppendedId(uri, id);
        }

        return insertUri;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new AppLockDbHelper(getContext());
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = getTableName(uri);
        return database.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        String table = getTableName(uri);
        return database.update(table, contentValues, selection, selectionArgs);
    }
}
