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

/**
 * SQLite store of ignored paths, one row per path, each with a description and an integer
 * category. It is reached through one shared instance.
 */
public class IgnoreDatabaseHelper
  extends SQLiteOpenHelper
{
  /**
   * path is the primary key. Inserting a path that already exists violates it, and
   * SQLiteDatabase.insert then returns -1 instead of throwing, which keeps the old row.
   */
  private static final String CREATE_TABLE_SQL = String.format("CREATE TABLE IF NOT EXISTS %1$s (%2$s TEXT PRIMARY KEY, %3$s TEXT, %4$s INTEGER);", new Object[] { "ignoreTable", "path", "describe", "category" });
  private static final String DROP_TABLE_SQL = String.format("DROP TABLE IF EXISTS %1$s", new Object[] { "ignoreTable" });
  private static final String TAG = IgnoreDatabaseHelper.class.getSimpleName();
  private static IgnoreDatabaseHelper instance;
  private Context context;
  
  private IgnoreDatabaseHelper(Context paramContext)
  {
    // Version 4. Raising it runs onUpgrade, which drops every stored entry. The helper itself is
    // given the application context.
    super(paramContext.getApplicationContext(), "ignore.db", null, 4);
    this.context = paramContext.getApplicationContext();
  }
  
  private List<String> loadPaths()
  {
    SQLiteDatabase localSQLiteDatabase = null;
    Cursor localCursor = null;
    // Every database method locks on the shared instance, so reads and writes never overlap.
    synchronized (instance)
    {
      List<String> localArrayList = new ArrayList<>();
      try
      {
        localSQLiteDatabase = getReadableDatabase();
        localCursor = localSQLiteDatabase.query("ignoreTable", new String[] { "path" }, null, null, null, null, null);
        while (localCursor.moveToNext()) {
          localArrayList.add(localCursor.getString(0));
        }
      }
      catch (Throwable localThrowable)
      {
        // Errors are only printed, so the caller gets an empty or partial list.
        localThrowable.printStackTrace();
      }
      finally
      {
        IoUtil.close(localCursor);
        // The database is closed after every call and reopened by the next one.
        IoUtil.close(localSQLiteDatabase);
      }
      return localArrayList;
    }
  }
  
  public static IgnoreDatabaseHelper getInstance(Context paramContext)
  {
    // Created lazily. The first caller's context is the one getContext returns from then on.
    if (instance == null) {
      instance = new IgnoreDatabaseHelper(paramContext);
    }
    return instance;
  }
  
  public List<ContentValues> getAllRecords()
  {
    SQLiteDatabase localSQLiteDatabase = null;
    synchronized (instance)
    {
      List<ContentValues> localArrayList = new ArrayList<>();
      Cursor localCursor = null;
      try
      {
        localSQLiteDatabase = getReadableDatabase();
        localCursor = localSQLiteDatabase.query("ignoreTable", new String[] { "path", "describe", "category" }, null, null, null, null, null);
        while (localCursor.moveToNext())
        {
          ContentValues localContentValues = new ContentValues();
          localContentValues.put("path", localCursor.getString(0));
          localContentValues.put("describe", localCursor.getString(1));
          localContentValues.put("category", Integer.valueOf(localCursor.getInt(2)));
          localArrayList.add(localContentValues);
        }
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
      finally
      {
        IoUtil.close(localCursor);
        IoUtil.close(localSQLiteDatabase);
      }
      return localArrayList;
    }
  }
  
  // Stored paths plus the built-in default entries
  public List<String> getDefaultIgnorePaths()
  {
    // Starts from the stored paths, then appends the built-in entries without removing duplicates.
    List<String> localList = loadPaths();
    // Removes at most one copy of the external root, which is all the primary key allows.
    localList.remove(StoragePaths.SDCARD_ROOT);
    localList.add(StoragePaths.SDCARD_ROOT + "/TopCleaner");
    localList.add(AppPrefs.getStoragePath(getContext()) + "/TopCleaner");
    localList.add(StoragePaths.SDCARD_ROOT + "/document_cache");
    localList.add(StoragePaths.SDCARD_ROOT + "/Android/obb");
    localList.add(com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getContext()).getAbsolutePath());
    localList.add(StoragePaths.SDCARD_ROOT + "/.vkontakte");
    localList.add(RecycleManager.recycleDir);
    localList.add(StoragePaths.SDCARD_ROOT + "/Android/data/com.augmentra.viewranger.android");
    localList.add(StoragePaths.SDCARD_ROOT + "/Android/data/co.mydressing.app");
    localList.add(StoragePaths.SDCARD_ROOT + "/Android/data/net.zedge.android/cache");
    localList.add(AppCacheCleaner.ANDROID_DATA_DIR);
    localList.add(StoragePaths.SDCARD_ROOT + "/WhatsApp/.shared");
    localList.add(StoragePaths.SDCARD_ROOT + "/viber/media/.thumbnails");
    localList.add(StoragePaths.SDCARD_ROOT + "/temp");
    localList.add(StoragePaths.SDCARD_ROOT + "/Android/data/com.gameloft.android.ANMP.GloftM5HM/cache");
    localList.add(StoragePaths.SDCARD_ROOT + "/games/com.mojang/minecraftWorlds");
    // The last six entries are name fragments rather than full paths.
    localList.add(".mp3");
    localList.add("template");
    localList.add(".nomedia");
    localList.add("com.spotify");
    localList.add("com.google");
    localList.add("logo");
    return localList;
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public void insertRecord(String paramString1, String paramString2, int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = null;
    synchronized (instance)
    {
      try
      {
        localSQLiteDatabase = getWritableDatabase();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("path", paramString1);
        localContentValues.put("describe", paramString2);
        localContentValues.put("category", Integer.valueOf(paramInt));
        localSQLiteDatabase.insert("ignoreTable", null, localContentValues);
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
      finally
      {
        IoUtil.close(localSQLiteDatabase);
      }
    }
  }
  
  @Override
  public void onCreate(SQLiteDatabase paramSQLiteDatabase)
  {
    paramSQLiteDatabase.execSQL(CREATE_TABLE_SQL);
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2)
  {
    // Any upgrade discards all stored entries and recreates an empty table.
    paramSQLiteDatabase.execSQL(DROP_TABLE_SQL);
    paramSQLiteDatabase.execSQL(CREATE_TABLE_SQL);
  }
  
  public void removeByPath(String paramString)
  {
    synchronized (instance)
    {
      SQLiteDatabase localSQLiteDatabase = null;
      try
      {
        localSQLiteDatabase = getWritableDatabase();
        // Matches the exact path string. A path with no row changes nothing.
        localSQLiteDatabase.delete("ignoreTable", "path=?", new String[] { paramString });
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
      }
      finally
      {
        IoUtil.close(localSQLiteDatabase);
      }
    }
  }
}
