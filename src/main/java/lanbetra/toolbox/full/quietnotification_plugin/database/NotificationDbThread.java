/*
 * Runs the looper that NotificationDao's messages are handled on, and publishes its handler in the
 * DAO's handler field.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.os.Looper;

class NotificationDbThread extends Thread
{
	final NotificationDao dao;

	NotificationDbThread(NotificationDao dao)
	{
		this.dao = dao;
	}

	@Override
	public void run()
	{
		// Must come before the handler is created, since a Handler needs this thread's looper.
		Looper.prepare();
		this.dao.handler = new NotificationDbHandler(this.dao);
		Looper.loop();
	}
}
