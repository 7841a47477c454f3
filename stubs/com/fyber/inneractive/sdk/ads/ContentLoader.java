package com.fyber.inneractive.sdk.ads;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: loads an ad's content.
 */
public interface ContentLoader {
}
