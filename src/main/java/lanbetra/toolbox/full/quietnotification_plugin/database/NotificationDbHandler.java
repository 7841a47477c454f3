/*
 * Turns the message codes sent by NotificationDao's post methods into DAO calls on the worker
 * thread: 1 inserts a NotificationBean, 2 deletes by key, 3 clears the table, 4 deletes by
 * pkg_name. Other codes are ignored, and DAO results are dropped.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.os.Handler;
import android.os.Message;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;

class NotificationDbHandler extends Handler
{
	final NotificationDao dao;

	/**
	 * The no-argument Handler constructor binds to the current thread's looper, so this must be
	 * built on the prepared worker thread.
	 */
	NotificationDbHandler(NotificationDao itemQueue)
	{
		this.dao = itemQueue;

	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				NotificationBean bean = (NotificationBean) msg.obj;
				this.dao.insertNotification(bean);
				break;
			case 3:
				this.dao.clearTable(NotificationDbHelper.TABLE_NOTIFICATION);
				break;
			case 2:
				String key = (String) msg.obj;
				this.dao.deleteRows(NotificationDbHelper.TABLE_NOTIFICATION, "key", key);
				break;
			case 4:
				String pkg = (String) msg.obj;
				this.dao.deleteRows(NotificationDbHelper.TABLE_NOTIFICATION, "pkg_name", pkg);
				break;
		}
	}
}
