package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside ad network: hears a shown banner's
 * events; the stand-in's banner reports none.
 */
public interface InneractiveAdViewEventsListener {
}
