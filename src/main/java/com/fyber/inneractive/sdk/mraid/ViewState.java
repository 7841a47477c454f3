/*
 * Enumerates five view states with no extra data.
 */
package com.fyber.inneractive.sdk.mraid;

public enum ViewState {
	LOADING,
	DEFAULT,
	EXPANDED,
	RESIZED,
	HIDDEN
}
