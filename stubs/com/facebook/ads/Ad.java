package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: an ad.
 */
public interface Ad {
}
