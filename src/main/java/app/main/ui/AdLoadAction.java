package app.main.ui;

import com.telrania.lipsy.main.MainActivity;

import d.g.b.b.a.c_2;

import d.g.b.b.a.e_2;

import d.g.b.b.a.k_2;

public final class AdLoadAction extends c_2 {
    public final MainActivity activity;

    @Override
    public void I() {
        k_2 interstitialAd = MainActivity.getInterstitialAd(this.activity);
        e_2 adRequest = new e_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
        MainActivity.openPreview(this.activity);
    }

    public AdLoadAction(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
