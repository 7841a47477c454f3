package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: a place an ad is requested for, and the content it got.
 */
public class InneractiveAdSpot {

    private final Object adContent;

    public InneractiveAdSpot(Object adContent) {
        this.adContent = adContent;
    }

    public boolean isReady() {
        return adContent != null;
    }

    public Object getAdContent() {
        return adContent;
    }
}
