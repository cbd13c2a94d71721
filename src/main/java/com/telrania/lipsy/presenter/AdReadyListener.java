package com.telrania.lipsy.presenter;

import app.ads.nativead.NativeAdBinder;

/**
 * The share screen's native ad needs nothing done once it is ready: the binder has already put it
 * in its slot.
 */
public final class AdReadyListener implements NativeAdBinder.AdReadyListener {
    @Override
    public void onAdReady() {
    }
}
