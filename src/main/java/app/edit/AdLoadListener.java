package app.edit;

import android.graphics.Bitmap;

import com.telrania.lipsy.edit.EditActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * When the ad is closed, it loads a new interstitial request, then captures the overlay and saves
 * it.
 */
public final class AdLoadListener extends AdListener {
    @Override
    public void onAdClosed() {
            InterstitialAd interstitialAd = EditActivity.getInterstitialAd(this.activity);
            // A fresh request is loaded each time this fires, before the image is saved.
            interstitialAd.loadAd(new AdRequest.Builder().build());
            EditPresenter presenter = EditActivity.getPresenter(this.activity);
            Bitmap bitmap = EditActivity.captureOverlay(this.activity);
            presenter.saveImage(bitmap, this.activity);
        }

    public AdLoadListener(EditActivity activity) {
        super();
        this.activity = activity;
    }

    public final EditActivity activity;
}
