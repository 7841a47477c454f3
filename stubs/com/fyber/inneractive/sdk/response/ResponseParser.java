package com.fyber.inneractive.sdk.response;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: reads an ad server's answer.
 */
public interface ResponseParser {
}
