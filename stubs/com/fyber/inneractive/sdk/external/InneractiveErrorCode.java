package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside ad network: why a request failed.
 */
public enum InneractiveErrorCode {
    /**
     * Only NO_FILL exists here; the SDK's enum has many more codes.
     */
    NO_FILL
}
