package com.fyber.inneractive.sdk.renderer;

import com.fyber.inneractive.sdk.ads.AdViewController;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the controller of a shown MRAID ad.
 */
public class MraidAdViewController implements AdViewController {
}
