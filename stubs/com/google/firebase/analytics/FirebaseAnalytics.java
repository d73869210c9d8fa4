// Stand-in for Firebase Analytics: MainActivity only declares a field of this type.
package com.google.firebase.analytics;

/**
 * Has no getInstance or logEvent, unlike the Firebase class.
 */
public class FirebaseAnalytics {
}
