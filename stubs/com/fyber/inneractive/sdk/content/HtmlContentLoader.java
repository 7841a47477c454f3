package com.fyber.inneractive.sdk.content;

import com.fyber.inneractive.sdk.ads.ContentLoader;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: loads HTML ad content.
 */
public class HtmlContentLoader implements ContentLoader {
}
