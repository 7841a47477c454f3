package com.fyber.inneractive.sdk.response;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the kinds of ad an ad server returns.
 */
public enum ReturnedAdType {
    RETURNED_ADTYPE_HTML,
    RETURNED_ADTYPE_MRAID
}
