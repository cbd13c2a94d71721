package app.edit;

import android.graphics.Bitmap;

import com.telrania.lipsy.edit.EditActivity;

import d.g.b.b.a.c_2;
import d.g.b.b.a.k_2;

/**
 * When I() fires, it loads a new interstitial request, then captures the overlay and saves it.
 */
public final class AdLoadListener extends c_2 {
    @Override
    public void I() {
            k_2 interstitialAd = EditActivity.getInterstitialAd(this.activity);
            d.g.b.b.a.e_2 request = (new d.g.b.b.a.e_2.a_2()).a();
            // A fresh request is loaded each time this fires, before the image is saved.
            interstitialAd.a.a(request.a);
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
