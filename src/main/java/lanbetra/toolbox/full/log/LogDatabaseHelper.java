/*
 * Keeps a single-table SQLite log of time, tag and message text, with the database file placed by
 * LogStorageContext. getInstance creates one shared helper on first call. insertLog opens the
 * writable database, inserts one row and closes it again under a lock on that helper.
 */
package lanbetra.toolbox.full.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.util.IoUtil;

public class LogDatabaseHelper extends SQLiteOpenHelper
{

    public static final String TAG = LogDatabaseHelper.class.getSimpleName();
    private static LogDatabaseHelper instance;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "log.db";
    private static final String TABLE_LOG = "log";
    /**
     * Three text columns; all values, including the time, are stored as strings.
     */
    public static final String CREATE_TABLE_SQL = String.format("CREATE TABLE %1$s(%2$s text, %3$s text, %4$s text);", TABLE_LOG, "timeStamp", "tagString", "logString");
    private static final String DROP_TABLE_SQL = String.format("DROP TABLE IF EXISTS %1$s", TABLE_LOG);
    private Context context;

    private LogDatabaseHelper(Context context)
    {
        super(new LogStorageContext(context), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static LogDatabaseHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new LogDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * An overridable hook around SQLiteDatabase.insert, which returns the new row id or -1 on
     * failure.
     */
    protected long insertRow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues contentValues)
    {
        return db.insert(table, nullColumnHack, contentValues);
    }

    public long insertLog(String timeString, String tagString, String logString)
    {
        SQLiteDatabase db = null;
        long lastRow = 0;
        // Locking the shared instance keeps concurrent callers from opening and closing the
        // database at the same time.
        synchronized (instance)
        {
            try
            {
                db = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("timeStamp", timeString);
                contentValues.put("tagString", tagString);
                contentValues.put("logString", logString);
                lastRow = insertRow(db, TABLE_LOG, null, contentValues);
            }
            catch (Throwable e)
            {
                // Any error is printed and lastRow stays 0.
                e.printStackTrace();
            }
            finally
            {
                // The database is closed after each insert, whether it succeeded or not.
                IoUtil.close(db);
            }
        }
        return lastRow;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade drops the table and recreates it empty, so existing log rows are lost.
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }
}
