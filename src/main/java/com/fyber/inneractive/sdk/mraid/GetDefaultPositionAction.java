/*
 * Answers getDefaultPosition with an error event, because the action is not supported.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class GetDefaultPositionAction extends MraidAction {
	GetDefaultPositionAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		controller.fireErrorEvent(MraidCommands.Command.GET_DEFAULT_POSITION, "Unsupported action getDefaultPosition");
	}
}
