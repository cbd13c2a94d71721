/*
 * An ad callback that chains an ad reload and a content load when the ad is closed.
 */
package app.effects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.telrania.lipsy.effects.EffectsActivity;

/**
 * When the ad a frame tab showed is closed, it loads the next ad, then the tab's frame category
 * (option 1 border 294, 2 bokeh 295, 3 space 296).
 */
public final class InterstitialListener extends AdListener {
    public final EffectsActivity activity;

    public InterstitialListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Each reload builds a fresh request because a shown interstitial is not shown again.
        EffectsActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
        // Example: tab 2 gives 293 + 2 = 295, the bokeh category, so the tab value feeds the code
        // directly.
        EffectsActivity.getEffectsPresenter(activity).loadCategory(293 + EffectsActivity.getSelectedTab(activity));
    }
}
