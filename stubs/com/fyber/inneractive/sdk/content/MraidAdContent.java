package com.fyber.inneractive.sdk.content;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the content of an MRAID ad.
 */
public class MraidAdContent {
}
