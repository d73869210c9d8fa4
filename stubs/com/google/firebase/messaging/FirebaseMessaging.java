// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: there is no push server to tell of a
// topic, so each topic subscribed to is logged.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void, where Firebase returns a Task for the subscription.
     */
    public void subscribeToTopic(String topic) {
        Log.i(TAG, "Subscribed to topic " + topic);
    }
}
