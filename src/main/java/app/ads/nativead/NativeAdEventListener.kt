/*
 * Bridges the ads SDK's load callback to the binder; every other AdListener event is left
 * unhandled.
 */
package app.ads.nativead

import com.google.android.gms.ads.AdListener

/**
 * Tells the binder's adReadyListener, if any, that the native ad has loaded.
 */
class NativeAdEventListener(val binder: NativeAdBinder) : AdListener() {
    override fun onAdLoaded() {
        binder.adReadyListener?.onAdReady()
    }
}
