/*
 * Requests one unified native ad as soon as it is constructed and, once the load callback fires,
 * fills a freshly inflated ad view with the ad's assets. The constructor configures an
 * AdLoader.Builder with the load listener, default video options and an event listener, then
 * builds it and sends a single AdRequest. NativeAdLoadListener stores the ad in nativeAd and calls
 * back into populateAdView, so that property is set only after a load succeeds.
 */
package app.ads.nativead

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.telrania.lipsy.R
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdBinder(
    val context: Context,
    val adLayout: LinearLayout,
    adUnitId: String,
    val adReadyListener: AdReadyListener?
) {

    /**
     * Assigned only by NativeAdLoadListener; because it is lateinit, reading it before an ad has
     * loaded throws.
     */
    lateinit var nativeAd: UnifiedNativeAd

    val adLoader: AdLoader.Builder =
        AdLoader.Builder(context, adUnitId)

    /**
     * Runs on construction, so every NativeAdBinder issues its own request; the listeners and
     * options are registered before build() so that this load's callbacks reach them.
     */
    init {
        adLoader.forUnifiedNativeAd(NativeAdLoadListener(this))

        val videoOptions = VideoOptions.Builder().build()

        val adOptionsBuilder = NativeAdOptions.Builder()
        adOptionsBuilder.setVideoOptions(videoOptions)
        val adOptions = adOptionsBuilder.build()

        adLoader.withNativeAdOptions(adOptions)
        adLoader.apply {
            // Inside apply, this is the builder, so the binder itself has to be named with
            // this@NativeAdBinder.
            this.withAdListener(NativeAdEventListener(this@NativeAdBinder))
            this.build().loadAd(AdRequest.Builder().build())
        }
    }

    interface AdReadyListener{
        fun onAdReady()
    }

    /**
     * Maps each asset slot to its view by resource id, fills the headline unconditionally and
     * shows each optional asset only when the ad supplies it.
     */
    fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        // A missing text asset is made INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Unlike the other optional assets, a missing icon uses GONE, collapsing its slot.
        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // starRating is a Double and RatingBar takes a Float; for example, 4.5 becomes 4.5f.
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = (nativeAd.starRating!!.toFloat())
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
