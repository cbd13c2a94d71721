/*
 * Loader callback for the promoted apps shown on the main screen.
 */
package app.main.ui;

import app.ads.load.AdLoader;
import app.ads.model.AdAppsModel;

/**
 * Hands the loaded promoted apps to the controller's view.
 */
public final class AdLoadCallback implements AdLoader.AdLoadListener {
    public final MainPresenter controller;

    @Override
    public void onAdsLoaded(AdAppsModel model) {
        // A null model, or a model whose apps list is null, is dropped without any call to the
        // view, so nothing is shown.
        if ((model != null ? model.apps : null) != null) {
            this.controller.view.showAds(model);
        }
    }

    public AdLoadCallback(MainPresenter controller) {
        super();
        this.controller = controller;
    }
}
