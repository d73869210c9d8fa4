// Stand-in for the Audience Network SDK's AdError: the error that a listener's onError receives.
package com.facebook.ads;

/**
 * Holds no code or message, unlike the SDK's AdError, which has getErrorCode and getErrorMessage.
 */
public class AdError {
}
