/*
 * Extends the KitKat extractor so each extracted action also carries its remote inputs, converted
 * to the support-library type by RemoteInputs.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.support.v4.app.RemoteInput;

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
class InputAwareActionExtractor extends KitKatActionExtractor
{
	@Override
	public RemoteInput[] getRemoteInputs(Notification.Action action)
	{
		return RemoteInputs.convert(action.getRemoteInputs());
	}
}
