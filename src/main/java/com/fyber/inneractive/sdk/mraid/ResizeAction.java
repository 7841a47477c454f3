package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class ResizeAction extends MraidAction {
	ResizeAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		int w = getInt("w");
		int h = getInt("h");
		int offsetX = getInt("offsetX");
		int offsetY = getInt("offsetY");
		boolean allowOffscreen = getBoolean("allowOffscreen");
		String customClosePosition = getString("customClosePosition");

		// re-use current width and height if resize is called without values
		// for width and height
		w = w <= 0 ? controller.currentWidth : w;
		// Missing, non-numeric, zero or negative sizes fall back to the controller's current size.
		h = h <= 0 ? controller.currentHeight : h;

		// Offsets pass through unchecked, so a missing or non-numeric offset arrives as -1.
		controller.resize(w, h, offsetX, offsetY, allowOffscreen);
	}
}
