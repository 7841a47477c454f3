/*
 * Immutable MRAID property holding an ad's width and height, built only through create and
 * rendered by toJavascript as an "adSize" object-literal fragment.
 */
package com.fyber.inneractive.sdk.mraid;

/**
 * The {@code AdSize} class represents the dimensions of an ad display unit.
 */
public final class AdSize extends MraidProperty {

	/**
	 * Stored exactly as given: create does no range check, so zero or negative sizes pass straight
	 * into the fragment.
	 */
	private final int width;
	private final int height;

	/**
	 * Private constructor for {@code AdSize}.
	 */
	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates a new instance of {@code AdSize} with the given width and height.
	 *
	 * @param width The width of the ad.
	 * @param height The height of the ad.
	 * @return A new instance of {@code AdSize} initialized with the given width and height.
	 */
	public static AdSize create(int width, int height) {
		return new AdSize(width, height);
	}

	@Override
	final String toJavascript() {
		// This is a property fragment, not a statement. For example, 320 by 50 gives "adSize: {
		// width: 320, height: 50 }".
		return "adSize: { width: " + width + ", height: " + height + " }";
	}
}
