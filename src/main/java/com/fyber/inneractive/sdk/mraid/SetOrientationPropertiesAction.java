/*
 * Passes the MRAID orientation properties to the controller, with allowOrientationChange parsed as
 * a boolean and forceOrientation passed as the raw string.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class SetOrientationPropertiesAction extends MraidAction {
	SetOrientationPropertiesAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		// getBoolean is true only for the exact text "true", so a missing value means false.
		boolean allowOrientationChange = getBoolean("allowOrientationChange");
		String forceOrientation = getString("forceOrientation");

		controller.setOrientationProperties(allowOrientationChange, forceOrientation);
	}
}
