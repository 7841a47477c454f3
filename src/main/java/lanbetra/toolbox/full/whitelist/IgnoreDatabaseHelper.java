/*
 * Keeps the ignore list in a SQLite table keyed by path, with one row per entry holding a
 * description and an integer category. getInstance creates the single shared helper, and every
 * read and write locks on that shared object, opens the database, and closes the cursor and
 * database in a finally block. Failures are printed and swallowed, so reads return whatever rows
 * were gathered, possibly none, and writes simply do nothing. getDefaultIgnorePaths adds fixed
 * storage locations and name fragments on top of the stored paths.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.util.AppPrefs;
import base.util.IoUtil;
import base.util.storage.StoragePaths;
import lanbetra.toolbox.full.command.AppCacheCleaner;
import lanbetra.toolbox.full.recycle.RecycleManager;

import java.util.ArrayList;
import java.util.List;

public class IgnoreDatabaseHelper
  extends SQLiteOpenHelper
{
  /**
   * The path column is the primary key, so inserting a path that already exists fails inside
   * SQLiteDatabase.insert, which returns -1 and leaves the existing row untouched.
   */
  private static final String CREATE_TABLE_SQL = String.format("CREATE TABLE IF NOT EXISTS %1$s (%2$s TEXT PRIMARY KEY, %3$s TEXT, %4$s INTEGER);", new Object[] { "ignoreTable", "path", "describe", "category" });
  private static final String DROP_TABLE_SQL = String.format("DROP TABLE IF EXISTS %1$s", new Object[] { "ignoreTable" });
  private static final String TAG = IgnoreDatabaseHelper.class.getSimpleName();
  private static IgnoreDatabaseHelper instance;
  private Context context;
  
  private IgnoreDatabaseHelper(Context context)
  {
    // The application context is passed up and stored, so the shared helper does not hold whatever
    // context the caller gave; changing the version number 4 is what triggers onUpgrade.
    super(context.getApplicationContext(), "ignore.db", null, 4);
    this.context = context.getApplicationContext();
  }
  
  private List<String> loadPaths()
  {
    SQLiteDatabase db = null;
    Cursor cursor = null;
    // Locks on the static shared helper, which the private constructor makes available only
    // through getInstance; all operations on the table are serialized through this one lock.
    synchronized (instance)
    {
      List<String> paths = new ArrayList<>();
      try
      {
        db = getReadableDatabase();
        cursor = db.query("ignoreTable", new String[] { "path" }, null, null, null, null, null);
        while (cursor.moveToNext()) {
          paths.add(cursor.getString(0));
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        IoUtil.close(cursor);
        IoUtil.close(db);
      }
      // On any failure the list holds only the paths read before the error, or nothing at all.
      return paths;
    }
  }
  
  public static IgnoreDatabaseHelper getInstance(Context context)
  {
    if (instance == null) {
      instance = new IgnoreDatabaseHelper(context);
    }
    return instance;
  }
  
  /**
   * Returns each row as ContentValues under the keys path, describe and category, with category
   * boxed as an Integer; LoadIgnoreListTask reads these same keys back.
   */
  public List<ContentValues> getAllRecords()
  {
    SQLiteDatabase db = null;
    synchronized (instance)
    {
      List<ContentValues> rows = new ArrayList<>();
      Cursor cursor = null;
      try
      {
        db = getReadableDatabase();
        cursor = db.query("ignoreTable", new String[] { "path", "describe", "category" }, null, null, null, null, null);
        while (cursor.moveToNext())
        {
          ContentValues values = new ContentValues();
          values.put("path", cursor.getString(0));
          values.put("describe", cursor.getString(1));
          values.put("category", Integer.valueOf(cursor.getInt(2)));
          rows.add(values);
        }
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        IoUtil.close(cursor);
        IoUtil.close(db);
      }
      return rows;
    }
  }
  
  // Stored paths plus the built-in default entries
  public List<String> getDefaultIgnorePaths()
  {
    List<String> paths = loadPaths();
    // List.remove drops only the first stored entry equal to the storage root, if there is one;
    // the defaults below are appended without any check against duplicates of stored rows.
    paths.remove(StoragePaths.SDCARD_ROOT);
    paths.add(StoragePaths.SDCARD_ROOT + "/TopCleaner");
    paths.add(AppPrefs.getStoragePath(getContext()) + "/TopCleaner");
    paths.add(StoragePaths.SDCARD_ROOT + "/document_cache");
    paths.add(StoragePaths.SDCARD_ROOT + "/Android/obb");
    paths.add(com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getContext()).getAbsolutePath());
    paths.add(StoragePaths.SDCARD_ROOT + "/.vkontakte");
    paths.add(RecycleManager.recycleDir);
    paths.add(StoragePaths.SDCARD_ROOT + "/Android/data/com.augmentra.viewranger.android");
    paths.add(StoragePaths.SDCARD_ROOT + "/Android/data/co.mydressing.app");
    paths.add(StoragePaths.SDCARD_ROOT + "/Android/data/net.zedge.android/cache");
    paths.add(AppCacheCleaner.ANDROID_DATA_DIR);
    paths.add(StoragePaths.SDCARD_ROOT + "/WhatsApp/.shared");
    paths.add(StoragePaths.SDCARD_ROOT + "/viber/media/.thumbnails");
    paths.add(StoragePaths.SDCARD_ROOT + "/temp");
    paths.add(StoragePaths.SDCARD_ROOT + "/Android/data/com.gameloft.android.ANMP.GloftM5HM/cache");
    paths.add(StoragePaths.SDCARD_ROOT + "/games/com.mojang/minecraftWorlds");
    // From here on the entries are bare names or suffixes rather than absolute paths.
    paths.add(".mp3");
    paths.add("template");
    paths.add(".nomedia");
    paths.add("com.spotify");
    paths.add("com.google");
    paths.add("logo");
    return paths;
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public void insertRecord(String path, String describe, int category)
  {
    SQLiteDatabase db = null;
    synchronized (instance)
    {
      try
      {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("describe", describe);
        values.put("category", Integer.valueOf(category));
        db.insert("ignoreTable", null, values);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        IoUtil.close(db);
      }
    }
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL(CREATE_TABLE_SQL);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Any version change drops the table, so every stored ignore entry is lost and the list starts
    // empty.
    db.execSQL(DROP_TABLE_SQL);
    db.execSQL(CREATE_TABLE_SQL);
  }
  
  public void removeByPath(String path)
  {
    synchronized (instance)
    {
      SQLiteDatabase db = null;
      try
      {
        db = getWritableDatabase();
        // Deletes only rows whose path equals the argument exactly; an unknown path deletes
        // nothing and raises no error.
        db.delete("ignoreTable", "path=?", new String[] { path });
      }
      catch (Throwable e)
      {
        e.printStackTrace();
      }
      finally
      {
        IoUtil.close(db);
      }
    }
  }
}
