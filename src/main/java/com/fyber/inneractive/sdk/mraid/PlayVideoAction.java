/*
 * Starts video playback of the uri parameter through the controller, rejecting a missing or empty
 * value with an error event.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class PlayVideoAction extends MraidAction {
	public PlayVideoAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		// The parameter key is "uri", not "url", so a request carrying only url is reported as
		// empty.
		String url = getString("uri");
		if (url == null || "".equals(url)) {
			controller.fireErrorEvent(MraidCommands.Command.PLAY_VIDEO, "Video can't be played with null or empty URL");
		} else {
			controller.playVideo(url);
		}
	}

	@Override
	public final boolean isBlocking() {
		return true;
	}
}
