/*
 * Opens the url parameter through the controller and reports an error event if open returns false.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

public final class OpenAction extends MraidAction {
	OpenAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		String url = getString("url");
		IAlog.verbose("IAmraidActionOpen: opening Internal Browser For Url: " + url);
		// With a null controller the action does nothing, and the url, possibly null, is passed to
		// open unchecked.
		if (controller != null && !controller.open(url)) {
			controller.fireErrorEvent(MraidCommands.Command.OPEN,
						"Invalid URL " + url);
		}
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}
}
