/*
 * Handles an MRAID refresh request by delegating directly to the controller's refresh.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class MraidRefreshAction extends MraidAction {
	MraidRefreshAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		controller.refresh();
	}
}
