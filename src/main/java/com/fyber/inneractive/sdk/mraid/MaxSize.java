package com.fyber.inneractive.sdk.mraid;

/**
 * The {@code MaxSize} class represents the maximum size of the ad.
 */
public final class MaxSize extends MraidProperty {

	private final int width;
	private final int height;

	/**
	 * Private constructor for {@code MaxSize}.
	 */
	private MaxSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Creates a new instance of {@code MaxSize} with the given width and height.
	 * @param width The width for the max ad size.
	 * @param height The height for the max ad size.
	 * @return A new instance of {@code MaxSize} initialized with the given width and height.
	 */
	public static MaxSize create(int width, int height) {
		return new MaxSize(width, height);
	}

	@Override
	final String toJavascript() {
		// This is a property fragment, not a statement. For example, 300 by 250 gives "maxSize: {
		// width: 300, height: 250 }".
		return "maxSize: { width: " + this.width + ", height: " + this.height + " }";
	}
}
