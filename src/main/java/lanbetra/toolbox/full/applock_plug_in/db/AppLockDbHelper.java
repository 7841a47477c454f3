/*
 * Opens or creates the SQLite file db_applock.db at schema version 1, with a single table
 * tb_applock whose _id autoincrements and whose lockTime column is stored as an INTEGER.
 */
package lanbetra.toolbox.full.applock_plug_in.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppLockDbHelper extends SQLiteOpenHelper {

    public AppLockDbHelper(Context context) {

        super(context, "db_applock.db", null, 1);
    }

    public void createTable(SQLiteDatabase db) {

        // 创建数据表
        db.execSQL("CREATE TABLE tb_applock(_id INTEGER PRIMARY KEY AUTOINCREMENT,appType INTEGER,lockTime INTEGER,pkgName TEXT);");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet, so the table is created
        // once per install.
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
