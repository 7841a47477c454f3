package com.fyber.inneractive.sdk.mraid;

/**
 * The {@code Supports} class represents the features the MRAID view reports as supported.
 */
public final class Supports extends MraidProperty {

	/**
	 * Whether or not the MRAID View can send SMS messages.
	 */
	public boolean sms;

	/**
	 * Whether or not the MRAID View can handle telephone call link intents.
	 */
	public boolean tel;

	/**
	 * Whether or not the MRAID View can initiate calendar event creations.
	 */
	public boolean calendar;

	/**
	 * Whether or not the MRAID View can store picture files from creatives.
	 */
	public boolean storePicture;

	/**
	 * Whether or not the MRAID View can play inline videos.
	 */
	public boolean inlineVideo;

	@Override
	final String toJavascript() {
		// Flags default to false until set. For example, setting only calendar gives "supports:
		// {sms: false, tel: false, calendar: true, storePicture: false, inlineVideo: false}".
		return "supports: {sms: " + sms + ", tel: " + tel + ", calendar: " + calendar + ", storePicture: " + storePicture + ", inlineVideo: " + inlineVideo + "}";
	}
}
