/*
 * Forwards an MRAID expand request to the controller, reading size, url and close and orientation
 * flags from the parameters.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class ExpandAction extends MraidAction {
	ExpandAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		// getInt yields -1 when w or h is missing or not a number, and any value of zero or below
		// falls back to the controller's current size.
		int w = getInt("w");
		int h = getInt("h");
		String url = getString("url");
		boolean shouldUseCustomClose = getBoolean("shouldUseCustomClose");
		boolean lockOrientation = getBoolean("lockOrientation");

		// re-use current width and height if expand is called without values for
		// width and height
		w = w <= 0 ? controller.currentWidth : w;
		h = h <= 0 ? controller.currentHeight : h;

		controller.expand(url, w, h, shouldUseCustomClose, lockOrientation);
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}
}
