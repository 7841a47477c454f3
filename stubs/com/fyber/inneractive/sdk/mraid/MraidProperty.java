package com.fyber.inneractive.sdk.mraid;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: an MRAID property, written into the ad's JavaScript state.
 */
public abstract class MraidProperty {
    abstract String toJavascript();
}
