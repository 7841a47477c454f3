/*
 * Owns one BoostBroadcastReceiver for a context and tracks whether it is registered, so that
 * unregister acts only while the flag is set.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;

public class ReceiverRegistration {
	public static final String logTag = ReceiverRegistration.class.getSimpleName();
	private Context context;
	private BroadcastReceiver receiver;
	private boolean registered;
	
	public ReceiverRegistration(Context context) {
		this.context = context;
		receiver = new BoostBroadcastReceiver(this);
	}
	
	private Context getContext() {
		return context;
	}

	public void unregister()  {
		try {
			// The flag is cleared only after a successful unregister, and any exception from
			// unregisterReceiver is swallowed.
			if (registered) {
				getContext().unregisterReceiver(receiver);
				registered = false;
			}
		} catch (Exception e) {}
	}
}
