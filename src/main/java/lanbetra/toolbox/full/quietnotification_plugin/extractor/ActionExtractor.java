/*
 * Defines the contract for turning a notification's actions into NotificationAction objects.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.app.Notification;

public abstract class ActionExtractor
{
	public abstract NotificationAction[] extract(Notification notification);
}
