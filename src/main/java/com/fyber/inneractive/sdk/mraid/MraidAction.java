package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Map;

/* An abstract class representing a single MRAID action. Implementers should create an instance of this class for every
MRAID action and implement the base MRAID action that performs the command. */
public abstract class MraidAction {
	public String name;
	protected Map<String, String> params;
	protected MraidController controller;

	/**
	 * The parameter map is kept as passed, not copied, and every getter reads from it, so it must
	 * not be null.
	 */
	MraidAction(Map<String, String> params, MraidController controller) {
		this.params = params;
		this.controller = controller;
	}

	/**
	 * Execute the action that needs to be performed based on this MRAID action.
	 */
	public abstract void execute();

	/**
	 * Return the String value of the given MRAID parameter. If the parameter doesn't exist, this will return null.
	 * @param key The parameter that we want to get the value of
	 * @return Returns the value of the given parameter. If the parameter doesn't exist, return null
	 */
	public final String getString(String key) {
		return params.get(key);
	}

	/**
	 * Return the integer value of the given MRAID parameter. If the parameter doesn't exist or isn't a number, this
	 * will return -1.
	 * @param key The parameter that we want to get the value of
	 * @return Returns the value of the given parameter. If the parameter doesn't exist or isn't a number, return -1
	 */
	protected final int getInt(String key) {
		String val = getString(key);
		if (val == null) {
			return -1;
		}
		try {
			// Parsing is decimal. A value such as "12px" or "" returns -1, the same as a missing
			// key, so callers cannot tell an explicit -1 from an absent one.
			return Integer.parseInt(val, 10);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Return the boolean value of the given MRAID parameter. If the parameter doesn't exist, this will return false.
	 * @param key The parameter that we want to get the value of
	 * @return Returns the value of the given parameter. If the parameter doesn't exist, return false
	 */
	protected final boolean getBoolean(String key) {
		// Only the exact lowercase string "true" counts. "TRUE" or "1" give false.
		return "true".equals(getString(key));
	}

	/**
	 * Return whether or not the action is blocking. Defaults to false.
	 */
	public boolean isBlocking() {
		// Overridden to return true by the calendar, expand, open and play video actions.
		return false;
	}
}
