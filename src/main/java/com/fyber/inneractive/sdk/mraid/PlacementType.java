package com.fyber.inneractive.sdk.mraid;

import com.fyber.inneractive.sdk.web.MraidController;

import java.util.Locale;

/**
 * The {@code PlacementType} class represents the placement type
 * of the MRAID ad creative.
 */
public final class PlacementType extends MraidProperty {

	private final MraidController.Placement type;

	/**
	 * Private constructor for {@code PlacementType}.
	 */
	private PlacementType(MraidController.Placement type) {
		this.type = type;
	}

	/**
	 * Creates a new instance of {@code PlacementType} with the given type.
	 * @param type The placement type for the MRAID ad creative
	 * @return A new instance of {@code PlacementType} initialized with the given type.
	 */
	public static PlacementType create(MraidController.Placement type) {
		return new PlacementType(type);
	}

	@Override
	final String toJavascript() {
		// The toString() result is lowercased in a fixed locale and single-quoted. A null type
		// throws NullPointerException here, because create does not check it.
		return "placementType: '" + type.toString().toLowerCase(Locale.US) + "'";
	}
}
