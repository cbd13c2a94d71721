/*
 * Receives the native ad binder's ready signal and does nothing with it.
 */
package com.telrania.lipsy.presenter;

import app.ads.nativead.NativeAdBinder;

/**
 * The share and preview screens' native ads need nothing done once ready: the binder has already
 * put each in its slot.
 */
public final class AdReadyListener implements NativeAdBinder.AdReadyListener {
    @Override
    public void onAdReady() {
    }
}
