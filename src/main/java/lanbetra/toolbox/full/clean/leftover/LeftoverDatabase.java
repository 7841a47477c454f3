/*
 * Reads the bundled leftover-path database, which links package names to file paths through the
 * belongTo join table. Package names and file paths are stored encoded. Lookups encode the queried
 * name with Util.encode, and results are decoded with Util.decode. openDatabase gives a fresh
 * handle that callers pass to the static lookups and then close themselves. Each query helper
 * catches its own errors and returns an empty list, null or -1, so a failed query looks the same
 * as no match.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.util.IoUtil;
import base.util.Logger;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class LeftoverDatabase implements LeftoverDbConfig {

    public static final String TAG = LeftoverDbConfig.class.getSimpleName();
    private static LeftoverDatabase instance;

    public static int dbVersion = 2;

    private LeftoverDatabase(Context context) {
    }

    /**
     * The context argument is not stored. openDatabase takes its context from App.getContext()
     * instead.
     */
    public static LeftoverDatabase getInstance(Context context) {
        if (null == instance) {
            instance = new LeftoverDatabase(context);
        }
        return instance;
    }

    public static String getStringColumn(Cursor cursor, String column) {
        // getColumnIndex gives -1 for a column the query did not select, so callers must name a
        // selected column.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * Resolves the join rows first, then looks up one name per id. Ids whose name lookup fails or
     * is empty are dropped, so the list can be shorter than the join rows.
     */
    public static List<String> getPkgNamesByFilePathId(SQLiteDatabase db, int filePathId) {
        List<String> pkgNames = new ArrayList<String>();

        List<Integer> pkgNameIds = getPkgNameIdsByFilePathId(db, filePathId);
        for (int i = 0; i < pkgNameIds.size(); i++) {
            String pkgName = getPkgNameById(db, pkgNameIds.get(i));
            if (!TextUtils.isEmpty(pkgName)) {
                pkgNames.add(pkgName);
            }
        }
        Logger.debug(TAG, "DB3::filePathIdToPkgNames " + filePathId + ", " + pkgNames.size());
        return pkgNames;
    }

    public static List<Integer> getFilePathIdsByPkgName(SQLiteDatabase db, String pkgName) {
        // An unknown package yields id -1, and the join query is still run with that id.
        return getFilePathIdsByPkgNameId(db, getPkgNameId(db, pkgName));
    }

    public static int getIntColumn(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    private static int getPkgNameId(SQLiteDatabase db, String pkgName) {
        int result = -1;
        Cursor cursor = null;
        String sql = null;
        try {
            // Only the value is bound as a parameter. It is encoded because the table holds
            // encoded names. The table and column names are fixed strings.
            sql = String.format("select %1s from %2s where %3s = ?", "_id", "pkgName", "_pkgName");
            cursor = db.rawQuery(sql, new String[]{Util.encode(pkgName)});
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                result = getIntColumn(cursor, "_id");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(cursor);
        }
        return result;
    }

    private static List<Integer> getPkgNameIdsByFilePathId(SQLiteDatabase db, int filePathId) {
        List<Integer> results = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            // The id is formatted into the SQL text. %3d pads to width 3, so id 7 becomes "  7",
            // which SQLite still reads as the number 7.
            String sql = String.format("select * from %1s where %2s = %3d",
                    "belongTo", "filePathId_", filePathId);
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                results.add(getIntColumn(cursor, "pkgNameId_"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(cursor);
        }
        return results;
    }

    public static String getDecodedColumn(Cursor cursor, String column) {
        return Util.decode(getStringColumn(cursor, column));
    }

    private static List<Integer> getFilePathIdsByPkgNameId(SQLiteDatabase db, int pkgNameId) {
        List<Integer> result = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            String sql = String.format("select * from %1s where %2s = %3d",
                    "belongTo", "pkgNameId_", pkgNameId);
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                result.add(getIntColumn(cursor, "filePathId_"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(cursor);
        }
        return result;
    }

    private static String getPkgNameById(SQLiteDatabase db, int pkgNameId) {
        String result = null;
        Cursor cursor = null;
        try {

            // Only the first row is read, and its name is decoded before return.
            String sql = String.format("select distinct * from %1s where %2s = %3d",
                    "pkgName", "_id", pkgNameId);
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                result = getDecodedColumn(cursor, "_pkgName");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtil.close(cursor);
        }
        return result;
    }

    /**
     * Each call opens a new handle, and the caller must close it. Before its first use the
     * database is built from the app's filepath.sql asset.
     */
    public SQLiteDatabase openDatabase() {
        Context context = App.getContext();
        File file = new File(dbPath);
        // This is checked before openOrCreateDatabase, because that call creates the file and
        // would make the check false.
        boolean created = !file.exists();
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (created) {
            try {
                // Statements are split on a semicolon followed by optional whitespace and a
                // newline, so a semicolon inside a line does not end a statement.
                Scanner statements = new Scanner(context.getAssets().open("filepath.sql"), "UTF-8").useDelimiter(";\\s*\\n");
                while (statements.hasNext()) {
                    // Drops whole lines starting with -- and then trims. A chunk made only of
                    // comments becomes empty and is skipped.
                    String sql = statements.next().replaceAll("(?m)^--.*$", "").trim();
                    if (sql.length() > 0) {
                        db.execSQL(sql);
                    }
                }
            } catch (Exception e) {
                // After a failure part-way, the file already exists, so later calls open it
                // without rebuilding.
                Logger.error(TAG, e);
            }
        }
        return db;
    }


}
