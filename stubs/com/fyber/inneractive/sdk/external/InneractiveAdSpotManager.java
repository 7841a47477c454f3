package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside ad network: makes the ad spots.
 */
public class InneractiveAdSpotManager {

    private static final InneractiveAdSpotManager instance = new InneractiveAdSpotManager();

    public static InneractiveAdSpotManager get() {
        return instance;
    }

    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot(null);
    }
}
