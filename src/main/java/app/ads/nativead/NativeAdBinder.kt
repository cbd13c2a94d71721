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

import d.g.b.b.a.b.c_2
import d.g.b.b.a.b.j_2
import d.g.b.b.a.d_2
import d.g.b.b.a.e_2
import d.g.b.b.a.r
import app.pkginfo.ac

/**
 * Loads one native ad for adUnitId and shows it inside adLayout. adReadyListener may be null.
 */
class NativeAdBinder(
    val context: Context,
    val adLayout: LinearLayout,
    adUnitId: String,
    val adReadyListener: AdReadyListener?
) {

    /**
     * Set by NativeAdLoadListener when an ad arrives. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nativeAd: j_2

    val adLoader: d_2.a_2 =
        d_2.a_2(context, adUnitId)

    /**
     * Listeners and options are registered on adLoader before the final chained call in the apply
     * block, so they take effect for that request.
     */
    init {
        adLoader.a(NativeAdLoadListener(this))

        val videoOptions = r(r.a_2(), null)

        val adOptionsBuilder = c_2.a_2()
        adOptionsBuilder.a(videoOptions)
        val adOptions = adOptionsBuilder.a()

        adLoader.a(adOptions)
        adLoader.apply {
            this.a(NativeAdEventListener(this@NativeAdBinder))
            // Builds the loader and starts the request in one chain. The ad arrives later through
            // NativeAdLoadListener.
            this.a().a(e_2.a_2().a())
        }
    }

    interface AdReadyListener{
        fun onAdReady()
    }

    /**
     * Every asset view is registered on adView before setNativeAd is called. Each optional asset
     * is hidden when its value is null.
     */
    fun populateAdView(nativeAd: j_2, adView: UnifiedNativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.d()

        if (nativeAd.b() == null) {
            // INVISIBLE keeps the view's space in the layout. The icon instead uses GONE, which
            // frees its space.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.b()
        }

        if (nativeAd.c() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.c()
        }

        // The icon is read through the ac cast, so nativeAd must also be an ac or this throws
        // ClassCastException.
        if ((nativeAd as ac).c == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.c.b)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.e() == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.e()
        }

        if (nativeAd.g() == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.g()
        }

        if (nativeAd.f() == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = (nativeAd.f()!!.toFloat())
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.a() == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.a()
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)
    }
}
