// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API), which is not served here.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
