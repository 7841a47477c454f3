/*
 * Opens the SQLite database process_cooling.db at version 1. On first creation it builds the
 * cooling_time table, which holds one row per name in pkg, the primary key, plus a time column.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoolingDbHelper extends SQLiteOpenHelper {
    public CoolingDbHelper(Context context) {
        super(context, "process_cooling.db", null, 1);
    }

    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS cooling_time";

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        sb.append(CREATE_TABLE).append("(").append("pkg TEXT PRIMARY KEY,").append("time INTEGER").append(")");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
