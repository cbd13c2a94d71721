package com.telrania.lipsy.presenter;

import app.ads.load.BillingLoader;
import app.ads.model.MoreAppsModel;

/**
 * Loads the more-apps list of the share screen and hands it to the view; a failed load (null)
 * reaches the view not at all, so its grid stays empty.
 */
public final class SharePresenter {
    public BillingLoader billingLoader;
    public final ShareView view;

    public interface ShareView {
        void onMoreAppsLoaded(MoreAppsModel moreAppsModel);
    }

    public SharePresenter(ShareView view) {
        this.view = view;
    }

    /**
     * The same list as the home screen's more-apps grid (code 1456).
     */
    public final void loadMoreApps() {
        this.billingLoader = new BillingLoader(1456, model -> {
            if (model != null && model.items != null) {
                this.view.onMoreAppsLoaded(model);
            }
        });
    }
}
