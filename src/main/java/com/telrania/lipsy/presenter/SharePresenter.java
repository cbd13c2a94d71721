/*
 * Creates the more-apps loader of the share screen and forwards a usable result to the view.
 */
package com.telrania.lipsy.presenter;

import app.ads.load.MoreAppsLoader;
import app.ads.model.MoreAppsModel;

/**
 * Loads the more-apps list of the share screen and hands it to the view; a failed load (null)
 * reaches the view not at all, so its grid stays empty.
 */
public final class SharePresenter {
    public MoreAppsLoader moreAppsLoader;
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
        // Stored in a field, so the presenter keeps the loader referenced; the view only ever gets
        // a model whose item list is not null.
        this.moreAppsLoader = new MoreAppsLoader(1456, model -> {
            if (model != null && model.items != null) {
                this.view.onMoreAppsLoaded(model);
            }
        });
    }
}
