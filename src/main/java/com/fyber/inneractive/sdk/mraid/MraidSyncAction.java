/*
 * Handles an MRAID sync request by calling the static MraidController.sync, ignoring parameters.
 */
package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

final class MraidSyncAction extends MraidAction {
	MraidSyncAction(Map<String, String> parameters, MraidController controller) {
		super(parameters, controller);
	}

	@Override
	public final void execute() {
		MraidController.sync();
	}
}
