// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API), which is not served here.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
