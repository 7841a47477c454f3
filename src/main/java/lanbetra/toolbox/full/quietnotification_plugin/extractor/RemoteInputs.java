/*
 * Converts platform RemoteInput objects into support-library RemoteInput objects. It calls the
 * support class's non-public five-argument constructor through reflection, copying the result key,
 * label, choices, free-form flag and extras.
 */
package lanbetra.toolbox.full.quietnotification_plugin.extractor;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RemoteInputs
{

	@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
	public static RemoteInput[] convert(android.app.RemoteInput[] remoteInputs)
	{
		// A null input array yields null.
		if( remoteInputs == null ) {
			return null;
		}

		RemoteInput[] otherRemoteInputs = new RemoteInput[remoteInputs.length];

		// The objects are created through the non-public constructor via reflection.
		try {
			Constructor<RemoteInput> inputConstructor =
					RemoteInput.class.getDeclaredConstructor(String.class,
							CharSequence.class,
							CharSequence[].class,
							boolean.class,
							Bundle.class);
			inputConstructor.setAccessible(true);

			for( int i = 0; i < remoteInputs.length; i++ ) {
				android.app.RemoteInput input = remoteInputs[i];

				otherRemoteInputs[i] = inputConstructor
						.newInstance(input.getResultKey(),
								input.getLabel(), input.getChoices(),
								input.getAllowFreeFormInput(), input.getExtras());
			}
		} catch( NoSuchMethodException | InvocationTargetException | InstantiationException |
				IllegalAccessException e ) {
			// Any reflection failure discards entries already built and returns null, so callers
			// see no remote inputs rather than a partly filled array.
			Log.e("RemoteInputUtils", "Failed to create the remote inputs!");
			return null;
		}

		return otherRemoteInputs;
	}

}
