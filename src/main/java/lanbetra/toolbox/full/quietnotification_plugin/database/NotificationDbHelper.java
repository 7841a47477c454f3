/*
 * Opens notification_db.db at schema version 1 and creates the notifications and muted_app tables
 * on first open. getWritableDatabase is wrapped so that a failed open deletes the file and tries
 * once more.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper
{
	public NotificationDbHelper(Context context)
	{
		// Version 1 with an empty onUpgrade: if the number is raised, existing files keep their
		// old tables unchanged.
		super(context, "notification_db.db", null, 1);
		this.context = context;
	}

	/**
	 * Column names shared by both tables.
	 */
	public static final String PKG_NAME = "pkg_name";
	public static final String APP_NAME = "app_name";
	public static final String TIME = "time";

	/**
	 * notification table
	 */
	public static final String TABLE_NOTIFICATION = "notifications";
	public static final String NOTIFICATION_ID = "notification_id";
	public static final String NOTIFICATION_KEY = "key";
	public static final String NOTIFICATION_TAG = "tag";
	public static final String NOTIFICATION_TICKER = "ticker";
	public static final String NOTIFICATION_TITLE = "title";
	public static final String NOTIFICATION_CONTENT = "content";

	/**
	 * muted app table
	 */
	public static final String TABLE_MUTED_APP = "muted_app";

	/**
	 * Holds the handle from the last successful getWritableDatabase call.
	 */
	private SQLiteDatabase database;
	private Context context;

	public void createNotificationTable(SQLiteDatabase db)
	{
		StringBuffer sql = new StringBuffer();
		// The literal "notifications" must match TABLE_NOTIFICATION, which NotificationDao uses
		// for its queries.
		sql.append("CREATE TABLE IF NOT EXISTS ").append("notifications").append("(");
		sql.append(NOTIFICATION_ID + " INTEGER,"); //通知id
		sql.append("pkg_name TEXT,");
		// Primary key on key, so the table holds at most one row per notification key.
		sql.append(NOTIFICATION_KEY + " TEXT PRIMARY KEY,"); //通知的key
		sql.append("app_name TEXT,");
		sql.append(NOTIFICATION_TAG + " TEXT,");
		sql.append(NOTIFICATION_TICKER + " TEXT,");
		sql.append(NOTIFICATION_TITLE + " TEXT,");
		sql.append(NOTIFICATION_CONTENT + " TEXT,");
		sql.append(TIME + " INTEGER");
		sql.append(")");
		db.execSQL(sql.toString());
	}

	public void createMutedAppTable(SQLiteDatabase database)
	{
		StringBuffer sql = new StringBuffer();
		// The row id is an autoincrement _id and pkg_name has no unique constraint, so the same
		// package can be stored more than once.
		sql.append("CREATE TABLE IF NOT EXISTS ").append("muted_app").append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,");
		sql.append(PKG_NAME + " TEXT,");
		sql.append(APP_NAME + " TEXT,");
		sql.append(TIME + " INTEGER");
		sql.append(")");
		database.execSQL(sql.toString());
	}

	/**
	 * On any exception from the first open, the database file is deleted, losing all stored
	 * notifications and muted apps, and opening is tried once more. A second failure propagates.
	 * The method is synchronized, so two callers cannot both delete and reopen at once.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase()
	{
		try
		{
			database = super.getWritableDatabase();
		}
		catch (Exception e)
		{
			context.deleteDatabase("notification_db.db");
			database = super.getWritableDatabase();
		}
		return database;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		createNotificationTable(db);
		createMutedAppTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}
}
