/*
 * Keeps the whitelist of package names in a SQLite table, one row per package with an app name
 * column. The single helper comes from getInstance. The first database open runs onCreate, which
 * creates the table and fills it with the built-in system and app package lists. It also adds
 * packages found on the device: launcher-shortcut receivers, home screen activities and enabled
 * input methods. addPackage and removePackage change single packages, and getPackages returns
 * every stored name. These write paths lock on the shared instance, so getInstance must have run
 * first.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import base.util.IoUtil;

import java.util.ArrayList;
import java.util.List;

public class WhitelistDbHelper extends SQLiteOpenHelper
{
  public static final String className = WhitelistDbHelper.class.getSimpleName();
  /**
   * Only written by setEnabled and read by isEnabled; nothing else in this class reads it.
   */
  private static boolean enabled = false;
  private static WhitelistDbHelper instance = null;
  public static final String createTableSql;
  private static final String dropTableSql = String.format("DROP TABLE IF EXISTS %1$s", new Object[] { "whitelist_tb" });
  /**
   * systemPackages and appPackages are written to the table by insertDefaults; googlePackages and
   * gmsPackages are only exposed as public lists.
   */
  public static final List<String> systemPackages = new ArrayList();
  public static final List<String> appPackages = new ArrayList();
  public static final List<String> googlePackages = new ArrayList();
  public static final List<String> gmsPackages = new ArrayList();
  private Context context = null;

  static
  {
    // Nothing makes _pkgName unique, so one package can be stored several times, for example when
    // it is in systemPackages and is also an enabled input method.
    createTableSql = String.format("CREATE TABLE %1$s(%2$s integer primary key autoincrement, %3$s text not null, %4$s text not null);", new Object[] { "whitelist_tb", "_rowId", "_appName", "_pkgName" });
    systemPackages.add("com.topcleaner.booster");
    systemPackages.add("com.samsung.sec.android.inputmethod.axt9");
    systemPackages.add("com.android.phone");
    systemPackages.add("com.sec.android.app.dialertop");
    systemPackages.add("android");
    systemPackages.add("com.sec.mms");
    systemPackages.add("com.skt.skaf.OA00018282");
    systemPackages.add("com.android.alarmclock");
    systemPackages.add("com.sec.android.app.clockpackage");
    systemPackages.add("com.android.mms");
    systemPackages.add("com.android.inputmethod.latin");
    systemPackages.add("com.android.providers.telephony");
    systemPackages.add("com.spritemobile.backup.semc");
    systemPackages.add("com.htc.rosiewidgets.showme");
    systemPackages.add("com.htc.showme");
    systemPackages.add("com.android.contacts");
    systemPackages.add("com.android.providers.contacts");
    systemPackages.add("com.android.htccontacts");
    systemPackages.add("com.android.systemui");
    systemPackages.add("com.android.server.telecom");
    systemPackages.add("com.android.settings");
    systemPackages.add("com.android.incallui");
    systemPackages.add("com.sec.phone");
    appPackages.add("com.android.browser");
    appPackages.add("com.oasisfeng.greenify");
    appPackages.add("com.tencent.mm");
    appPackages.add("com.tencent.mobileqq");
    appPackages.add("com.github.shadowsocks");
    appPackages.add("com.google.android.talk");
    googlePackages.add("com.android.email");
    googlePackages.add("com.android.exchange");
    googlePackages.add("com.android.vending");
    googlePackages.add("com.google.android.googlequicksearchbox");
    googlePackages.add("com.google.android.youtube");
    googlePackages.add("com.google.android.apps.docs");
    googlePackages.add("com.google.android.apps.plus");
    googlePackages.add("com.google.android.apps.maps");
    googlePackages.add("com.samsung.android.app.memo");
    googlePackages.add("com.sec.android.app.samsungapps");
    googlePackages.add("com.quickoffice.android");
    googlePackages.add("com.google.android.music");
    googlePackages.add("com.samsung.SMT");
    googlePackages.add("android.speech.tts.TtsEngines");
    googlePackages.add("com.google.android.marvin.talkback");
    googlePackages.add("com.google.android.tts");
    gmsPackages.add("com.google.android.gms");
  }

  private WhitelistDbHelper(Context context)
  {
    // The database file is whitelist_db at schema version 1. Raising the version runs onUpgrade.
    super(context, "whitelist_db", null, 1);
    this.context = context;
  }

  /**
   * Returns the shared helper, built on the first call with that call's context; contexts passed
   * later are ignored.
   */
  public static WhitelistDbHelper getInstance(Context context)
  {
    if (instance == null)
      instance = new WhitelistDbHelper(context);
    return instance;
  }

  public static void setEnabled(boolean enabled)
  {
    WhitelistDbHelper.enabled = enabled;
  }

  public static boolean isEnabled()
  {
	  return (enabled);
  }

  // Whitelists every receiver that handles launcher shortcut removal.
  private void insertLauncherApps(SQLiteDatabase db)
  {
    // Locks on the shared instance, which exists because the constructor is only reached through
    // getInstance.
    synchronized (instance)
    {
      // Each matching receiver adds a row with an empty app name, so a package with several
      // matching receivers is inserted several times.
      List list = this.context.getPackageManager().queryBroadcastReceivers(new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT"), 0);
      for (int i = 0; i < list.size(); i++)
      {
        String packageName = ((ResolveInfo)list.get(i)).activityInfo.packageName;
        ContentValues values = new ContentValues();
        values.put("_appName", "");
        values.put("_pkgName", packageName);
        insertRow(db, "whitelist_tb", null, values);
      }
      return;
    }
  }

  private void insertHomeApps(SQLiteDatabase db)
  {
    synchronized (instance)
    {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.HOME");
      // Each activity answering the MAIN/HOME intent, which covers installed launchers, is stored
      // by package name with an empty app name.
      List<ResolveInfo> list = this.context.getPackageManager().queryIntentActivities(intent, 0);
      if (!list.isEmpty())
      {
        for (ResolveInfo resolveInfo : list)
        {
          ContentValues values = new ContentValues();
          values.put("_appName", "");
          values.put("_pkgName", resolveInfo.activityInfo.packageName);
          insertRow(db, "whitelist_tb", null, values);
        }
      }
      return;
    }
  }

  private void insertInputMethods(SQLiteDatabase db)
  {
    synchronized (instance)
    {
      // Only input methods enabled when the table is created are recorded; ones enabled later are
      // not added here.
      List<InputMethodInfo> list = ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
      for (int i = 0; i < list.size(); i++)
      {
        ContentValues values = new ContentValues();
        values.put("_appName", "");
        values.put("_pkgName", list.get(i).getPackageName());
        insertRow(db, "whitelist_tb", null, values);
      }
      return;
    }
  }

  /**
   * whereArgs is ignored; rows match on _pkgName equal to packageName, and String.valueOf turns a
   * null name into the text "null".
   */
  protected int deleteByPackage(SQLiteDatabase db, String table, String packageName, String[] whereArgs)
  {
    return db.delete(table, "_pkgName=?", new String[] { String.valueOf(packageName) });
  }

  /**
   * Returns SQLiteDatabase.insert's row id, or -1 when that insert fails.
   */
  protected long insertRow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values)
  {
    return db.insert(table, nullColumnHack, values);
  }

  /**
   * Returns the new row id, -1 from a failed insert, or 0 if opening or inserting threw; the
   * handle goes to IoUtil.close afterwards.
   */
  public long addPackage(String appName, String packageName)
  {
    synchronized (instance)
    {
      SQLiteDatabase db = null;
      try
      {
        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_appName", appName);
        values.put("_pkgName", packageName);
        return insertRow(db, "whitelist_tb", null, values);
      }
      catch (Throwable e)
      {
        return 0L;
      }
      finally
      {
        IoUtil.close(db);
      }
    }
  }

  /**
   * Runs from onCreate on the database being created; each system and app package is stored with
   * its package name as the app name too.
   */
  public void insertDefaults(SQLiteDatabase db)
  {
    synchronized (instance)
    {
      for(int i = 0; i < systemPackages.size(); i++)
      {
        ContentValues values = new ContentValues();
        values.put("_appName", systemPackages.get(i));
        values.put("_pkgName", systemPackages.get(i));
        insertRow(db, "whitelist_tb", null, values);
      }
      for(int i = 0; i < appPackages.size(); i++)
      {
        ContentValues values = new ContentValues();
        values.put("_appName", appPackages.get(i));
        values.put("_pkgName", appPackages.get(i));
        insertRow(db, "whitelist_tb", null, values);
      }
      return;
    }
  }

  /**
   * Deletes every row for the package, duplicates included. Returns true only if at least one row
   * went, and false when none matched or an error was thrown.
   */
  public boolean removePackage(String packageName)
  {    
    synchronized (instance)
    {
       SQLiteDatabase db = null;      
      int deletedRows=0;
      try
      {
        db = getWritableDatabase();
        deletedRows = deleteByPackage(db, "whitelist_tb", packageName, null);
      }
      catch (Throwable e)
      {
        deletedRows = 0;
      }
      finally
      {
        IoUtil.close(db);
      }
      return (deletedRows > 0);
    }
  }

  /**
   * Gets a readable database only to close it, ignoring any error.
   */
  public void close2()
  {
    try
    {
      getReadableDatabase().close();
      return;
    }
    catch (Throwable e)
    {
    }
  }

  /**
   * Returns names in query order with duplicates kept. An error mid-read returns the names
   * gathered so far, and an empty list if the database cannot be opened.
   */
  public List<String> getPackages()
  {
    Cursor cursor = null;
    SQLiteDatabase db = null;
    ArrayList packages = new ArrayList();
    try
    {
      db = getReadableDatabase();
      cursor = db.query("whitelist_tb", new String[] { "_rowId", "_appName", "_pkgName" }, null, null, null, null, null);
      while (cursor.moveToNext())
        packages.add(cursor.getString(cursor.getColumnIndex("_pkgName")));
    }
    catch (Throwable e)
    {
      return packages;
    }
    finally
    {
      IoUtil.close(cursor);
      IoUtil.close(db);
    }
    return packages;
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // The table must exist before any insert, and the defaults go first, so they get the lowest
    // row ids.
    db.execSQL(createTableSql);
    insertDefaults(db);
    insertLauncherApps(db);
    insertHomeApps(db);
    insertInputMethods(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Dropping and rebuilding loses packages added with addPackage, then re-inserts the defaults
    // and rescans the device.
    db.execSQL(dropTableSql);
    onCreate(db);
  }
}
