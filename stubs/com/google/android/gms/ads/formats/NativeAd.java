// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API), which is not served here.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
