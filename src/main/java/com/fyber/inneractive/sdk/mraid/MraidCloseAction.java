/*
 * Handles an MRAID close request by delegating directly to the controller's close.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class MraidCloseAction extends MraidAction {
	MraidCloseAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		controller.close();
	}
}
