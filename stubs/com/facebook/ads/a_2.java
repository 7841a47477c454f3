package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an outside ad network: an ad (the SDK's obfuscated name of Ad).
 */
public interface a_2 {
}
