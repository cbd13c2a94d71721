// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API), which is not served here.
// No ad network is reached; initialising only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
