/*
 * Handles setResizeProperties by calling the controller with no arguments, so every request
 * parameter is ignored.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class SetResizePropertiesAction extends MraidAction {
	SetResizePropertiesAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		controller.setResizeProperties();
	}
}
