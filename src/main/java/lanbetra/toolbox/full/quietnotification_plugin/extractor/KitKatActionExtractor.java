/*
 * Copies each platform notification action's icon, title and intent into a NotificationAction. The
 * getRemoteInputs hook supplies the remote inputs: it returns null here, and a subclass overrides
 * it to fill them in.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.support.v4.app.RemoteInput;

@TargetApi(Build.VERSION_CODES.KITKAT)
class KitKatActionExtractor extends ActionExtractor
{
	public RemoteInput[] getRemoteInputs(Notification.Action action)
	{
		return null;
	}

	@Override
	public NotificationAction[] extract(Notification notification)
	{
		Notification.Action[] actions = notification.actions;
		// A notification without an actions array yields null rather than an empty array, so
		// callers must check for null.
		if (actions != null) {
			int length = actions.length;
			NotificationAction[] actionArray = new NotificationAction[actions.length];
			for( int i = 0; i < length; i++ ) {
				RemoteInput[] remoteInputs = getRemoteInputs(actions[i]);
				actionArray[i] = new NotificationAction(actions[i].icon, actions[i].title,
						actions[i].actionIntent, remoteInputs);
			}
			return actionArray;
		} else {
			return null;
		}
	}
}
