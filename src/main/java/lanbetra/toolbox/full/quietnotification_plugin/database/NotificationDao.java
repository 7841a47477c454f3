/*
 * Keeps one shared SQLite database with a notifications table and a muted_app table. Muted-app
 * calls and reads run on the caller's thread. Notification inserts, deletes and clears are posted
 * as numbered messages to a handler that a worker thread creates, and that handler calls back into
 * insertNotification, deleteRows and clearTable. Every database access and the singleton itself go
 * through one static lock, so worker-thread writes and caller-thread reads never overlap. close
 * drops the instance, so the next getInstance opens the database again and starts a new worker
 * thread.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.text.TextUtils;

import base.util.Logger;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.quietnotification_plugin.bean.MutedApp;
import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.manager.LauncherAppManager;
import lanbetra.toolbox.full.quietnotification_plugin.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao
{
	private static NotificationDao instance;
	/**
	 * Written by NotificationDbThread once its looper is prepared, and polled by the post methods;
	 * volatile lets those loops see that write.
	 */
	volatile NotificationDbHandler handler;
	/**
	 * One static monitor for creating the instance and for every database call, so the handler
	 * thread and callers take turns.
	 */
	private static Object lock = new Object();
	private SQLiteDatabase database;

	public static NotificationDao getInstance()
	{
		synchronized (lock)
		{
			if (instance == null)
			{
				instance = new NotificationDao(App.getContext());
			}
			return instance;
		}
	}

	/**
	 * Binds key as the only argument of "whereName=?"; whereName is pasted into the SQL, so it
	 * must be a column name. Returns true only when exactly one row goes: deleting by pkg_name
	 * where three rows match removes all three but returns false. Any exception gives false.
	 */
	final boolean deleteRows(String tableName, String whereName, String key)
	{
		synchronized (lock)
		{
			String[] arrayOfString = new String[1];
			arrayOfString[0] = key;

			int count = 0;
			try
			{
				count = database.delete(tableName, whereName + "=?", arrayOfString);
			}
			catch (Exception e)
			{
				return false;
			}

			return count == 1;
		}
	}

	/**
	 * Deletes every row of the named table; exceptions are not caught here.
	 */
	final void clearTable(String tableName)
	{
		synchronized (lock)
		{
			database.execSQL("delete from " + tableName);
		}
	}

	/**
	 * The worker thread is started first. Opening goes through NotificationDbHelper, which deletes
	 * the file and retries once if the first open fails.
	 */
	private NotificationDao(Context context)
	{
		startWorkerThread();
		NotificationDbHelper helper = new NotificationDbHelper(context.getApplicationContext());
		database = helper.getWritableDatabase();
	}

	/**
	 * Skips packages in EXCLUDED_PACKAGES, those AppUtils marks as excluded, and clock apps, then
	 * stores the rest as muted. The app name is taken from activityInfo.name, which is the
	 * activity's class name. Nothing checks for existing rows, so calling this twice stores each
	 * package twice.
	 */
	public void addDefaultMutedApps(Context context, List<ResolveInfo> system)
	{
		for (ResolveInfo info : system)
		{
			if (LauncherAppManager.EXCLUDED_PACKAGES.contains(info.activityInfo.packageName)
					|| AppUtils.isExcludedApp(context, info.activityInfo.packageName)
					|| LauncherAppManager.getInstance(context).isClockApp(info.activityInfo.packageName))
			{
				continue;
			}
			MutedApp mutedApp = new MutedApp();
			mutedApp.setMuted(true);
			mutedApp.setPackageName(info.activityInfo.packageName);
			mutedApp.setAppName(info.activityInfo.name);
			insertMutedApp(mutedApp);
		}
	}

	/**
	 * Waits in 50 ms sleeps until the worker's handler exists, swallowing interrupts. Code 1 makes
	 * the worker call insertNotification; this returns before the insert runs, and its result is
	 * not reported.
	 */
	public void postNotification(NotificationBean notification)
	{
		while (handler == null)
			try
			{
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
			}
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = notification;
		handler.sendMessage(msg);
	}

	/**
	 * Code 2 deletes the notification row whose key column equals key.
	 */
	public void postRemoveNotification(String key)
	{
		while (handler == null)
			try
			{
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
			}
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = key;
		handler.sendMessage(msg);
	}

	/**
	 * True only when insert returns a row id other than -1. A null app, a null database or an
	 * exception gives false.
	 */
	public boolean insertMutedApp(MutedApp mutedApp)
	{
		if (mutedApp != null)
			try
			{
				if (database != null)
				{
					synchronized (lock)
					{
						return database.insert(NotificationDbHelper.TABLE_MUTED_APP, null, mutedAppToValues(mutedApp)) != -1L;
					}
				}
			}
			catch (Exception e)
			{
			}
		return false;
	}

	protected ContentValues mutedAppToValues(MutedApp mutedApp)
	{
		if (mutedApp == null)
			return null;
		ContentValues values = new ContentValues();
		values.put("pkg_name", mutedApp.getPackageName());
		values.put("app_name", mutedApp.getAppName());
		// Time is the wall-clock moment of conversion, not any time held by the MutedApp.
		values.put("time", Long.valueOf(System.currentTimeMillis()));
		return values;
	}

	/**
	 * Code 3 carries no object and empties the notifications table.
	 */
	public void postClearNotifications()
	{
		while (handler == null)
			try
			{
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
			}
		Message msg = handler.obtainMessage();
		msg.what = 3;
		handler.sendMessage(msg);
	}

	/**
	 * Code 4 deletes the notification rows of the package passed as key.
	 */
	public void postRemoveNotificationByKey(String key)
	{
		while (handler == null)
			try
			{
				Thread.sleep(50L);
			}
			catch (InterruptedException e)
			{
			}
		Message msg = handler.obtainMessage();
		msg.what = 4;
		msg.obj = key;
		handler.sendMessage(msg);
	}

	/**
	 * key is the table's primary key, and SQLiteDatabase.insert returns -1 instead of throwing on
	 * a conflict, so a second bean with the same key gives false. The app_name column is left
	 * empty. A null bean gives false.
	 */
	public boolean insertNotification(NotificationBean notification)
	{
		if (notification != null)
		{
			ContentValues values = new ContentValues();
			values.put("notification_id", Integer.valueOf(notification.getId()));
			values.put("key", notification.getKey());
			values.put("pkg_name", notification.getPkg());
			values.put("ticker", notification.getTicker());
			values.put("title", notification.getTitle());
			values.put("content", notification.getContent());
			values.put("tag", notification.getTag());
			values.put("time", Long.valueOf(notification.getPostTime()));
			synchronized (lock)
			{
				if (database.insert(NotificationDbHelper.TABLE_NOTIFICATION, null, values) != -1)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads every row of the notifications table with no ordering, so the list order is whatever
	 * SQLite returns. An empty table gives an empty list, not null. The cursor is closed on both
	 * branches.
	 */
	public ArrayList<NotificationBean> loadNotifications()
	{
		ArrayList<NotificationBean> notified = new ArrayList<NotificationBean>();

		synchronized (lock)
		{
			Cursor cursor = database.query(NotificationDbHelper.TABLE_NOTIFICATION, null, null, null, null, null, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					if (cursor.moveToFirst())
					{
						do
						{
							NotificationBean bean = new NotificationBean();

							// 获取到的Cursor的数据都在此了
							int notified_id = cursor.getInt(cursor.getColumnIndex("notification_id"));
							long time = cursor.getLong(cursor.getColumnIndex("time"));
							String pkg_name = cursor.getString(cursor.getColumnIndex("pkg_name"));
							String tag = cursor.getString(cursor.getColumnIndex("tag"));
							String ticker = cursor.getString(cursor.getColumnIndex("ticker"));
							String title = cursor.getString(cursor.getColumnIndex("title"));
							String content = cursor.getString(cursor.getColumnIndex("content"));
							String key = cursor.getString(cursor.getColumnIndex("key"));

							bean.setId(notified_id);
							bean.setKey(key);
							bean.setPkg(pkg_name);
							bean.setTicker(ticker);
							bean.setTitle(title);
							bean.setPostTime(time);
							bean.setTag(tag);
							bean.setContent(content);

							// Rows whose package is null or empty are read but left out of the
							// result.
							if (!TextUtils.isEmpty(pkg_name))
							{
								notified.add(bean);
							}
						}
						while (cursor.moveToNext());
					}
					cursor.close();
				}
				else
				{

					cursor.close();
				}
			}
		}

		if (notified != null)
		{
			Logger.debug("NotificationDbDao", notified.size() + "");
		}
		else
		{
			Logger.debug("NotificationDbDao", "pkgNames.size() == 0");
		}

		return notified;

	}

	/**
	 * Removes every row for the package, including duplicates. Returns true whenever the delete
	 * runs without an exception, even when no row matched. An empty name or a null database gives
	 * false.
	 */
	public boolean deleteMutedApp(String pkgName)
	{
		boolean empty = TextUtils.isEmpty(pkgName);
		if (empty)
		{
			return false;
		}
		try
		{
			if (database != null)
				synchronized (lock)
				{
					try
					{
						database.delete(NotificationDbHelper.TABLE_MUTED_APP, "pkg_name=?", new String[]{pkgName});
					}
					catch (Exception e)
					{
						return false;
					}
					return true;
				}
		}
		catch (Exception e)
		{
		}

		return false;
	}

	/**
	 * Returns null, not an empty list, when the muted_app table has no rows, so callers must check
	 * for null. Duplicate packages are returned as stored. If every stored name is empty, the
	 * result is an empty list.
	 */
	public ArrayList<String> loadMutedPackages()
	{
		ArrayList<String> pkgNames = null;
		synchronized (lock)
		{
			Cursor cursor = database.query(NotificationDbHelper.TABLE_MUTED_APP, new String[]{"pkg_name"}, null, null, null, null, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					if (pkgNames == null)
					{
						pkgNames = new ArrayList<String>();
					}

					if (cursor.moveToFirst())
					{
						do
						{
							String pkg_name = cursor.getString(cursor.getColumnIndex("pkg_name"));
							if (!TextUtils.isEmpty(pkg_name))
							{
								pkgNames.add(pkg_name);
							}
						}
						while (cursor.moveToNext());
					}
					cursor.close();
				}
				else
				{
					pkgNames = null;
					cursor.close();
				}
			}
		}
		if (pkgNames != null)
		{
			Logger.debug("NotificationDbDao", pkgNames.size() + "");
		}
		else
		{
			Logger.debug("NotificationDbDao", "pkgNames.size() == 0");
		}

		return pkgNames;
	}

	private void startWorkerThread()
	{
		new NotificationDbThread(this).start();
	}

	/**
	 * Acts only while the database is open. Resetting instance makes the next getInstance build a
	 * fresh DAO and database handle.
	 */
	public void close()
	{
		synchronized (lock)
		{
			if ((this.database != null) && (this.database.isOpen()))
			{
				this.database.close();
				instance = null;
			}
		}
	}
}
