// Stand-in for the Audience Network SDK's Ad: an ad, as its listener receives it.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
