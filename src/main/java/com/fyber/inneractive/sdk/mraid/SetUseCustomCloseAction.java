/*
 * Passes the shouldUseCustomClose flag to the controller, where only the exact text "true" gives
 * true.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class SetUseCustomCloseAction extends MraidAction {
	SetUseCustomCloseAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		boolean shouldUseCustomClose = getBoolean("shouldUseCustomClose");
		controller.useCustomClose(shouldUseCustomClose);
	}
}
