/*
 * Receives the loaded ad, stores it on the binder, inflates a new UnifiedNativeAdView, has the
 * binder populate it, then replaces everything in the binder's layout with that view.
 */
package app.ads.nativead

import android.view.LayoutInflater

import com.telrania.lipsy.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdLoadListener(val binder: NativeAdBinder) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
        binder.nativeAd = nativeAd
        val adLayout = binder.adLayout
        val adView = LayoutInflater.from(binder.context)
            .inflate(R.layout.ad_unified_main, null) as UnifiedNativeAdView
        binder.populateAdView(nativeAd, adView)
        adLayout.removeAllViews()
        adLayout.addView(adView)
    }
}
