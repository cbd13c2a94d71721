/*
 * Reaches the interstitial and the preview screen through MainActivity's static accessors for the
 * activity given at construction.
 */
package app.main.ui;

import com.telrania.lipsy.main.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * When the main screen's interstitial closes, loads the next one and opens the preview.
 */
public final class PreviewAdListener extends AdListener {
    public final MainActivity activity;

    @Override
    public void onAdClosed() {
        InterstitialAd interstitialAd = MainActivity.getInterstitialAd(this.activity);
        // A default request with no extra settings. The load only starts here, so the next ad can
        // arrive while the preview is open.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        MainActivity.openPreview(this.activity);
    }

    public PreviewAdListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
