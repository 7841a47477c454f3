package com.fyber.inneractive.sdk.renderer;

import com.fyber.inneractive.sdk.ads.AdRenderer;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: draws an MRAID ad.
 */
public class MraidAdRenderer implements AdRenderer {
}
