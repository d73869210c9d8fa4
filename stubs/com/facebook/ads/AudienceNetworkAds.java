// Stand-in for the Audience Network SDK's AudienceNetworkAds: there is no ad service to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
