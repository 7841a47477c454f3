package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside ad network: a request for one spot.
 */
public class InneractiveAdRequest {

    final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }
}
