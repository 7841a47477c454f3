/*
 * Holds one notification action's icon, title, intent and remote inputs, and picks an extractor
 * suited to the running API level to build these from a notification. The chosen extractor is kept
 * behind a soft reference and is rebuilt if the garbage collector clears it.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.support.v4.app.RemoteInput;

import java.lang.ref.SoftReference;

public class NotificationAction
{
	public final int icon;
	public final CharSequence title;
	public final PendingIntent actionIntent;
	public final RemoteInput[] remoteInputs;

	NotificationAction(int icon, CharSequence title, PendingIntent actionIntent,
                       RemoteInput[] remoteInputs)
	{
		this.icon = icon;
		this.title = title;
		this.actionIntent = actionIntent;
		this.remoteInputs = remoteInputs;
	}

	private static SoftReference<ActionExtractor> cachedExtractor =
            new SoftReference<ActionExtractor>(null);

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static ActionExtractor getExtractor()
	{
		ActionExtractor extractor = cachedExtractor.get();
		if( extractor == null ) {
			// The checks run newest first: API 20 and up gets the input-aware extractor, KitKat
			// gets the plain one, and older builds use LegacyActionExtractor.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ) {
				extractor = new InputAwareActionExtractor();
			} else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
				extractor = new KitKatActionExtractor();
			} else {
				extractor = new LegacyActionExtractor();
			}
			// Creates a new reference instead of reusing the old one, since a cleared
			// SoftReference cannot be refilled.
			cachedExtractor = new SoftReference<ActionExtractor>(extractor);
		}
		return extractor;
	}

	static NotificationAction[] extract(Notification notification)
	{
		return getExtractor().extract(notification);
	}
}
