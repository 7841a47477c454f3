package com.fyber.inneractive.sdk.response;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: reads an HTML or MRAID ad.
 */
public class HtmlResponseParser implements ResponseParser {
}
