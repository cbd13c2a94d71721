/*
 * Holds the view and starts three loaders on request: ads, more apps and exit apps. Each loader
 * gets its own numeric code and a new callback that holds this presenter and reaches the view
 * through its final view field. The load methods may be called in any order once the presenter
 * exists.
 */
package app.main.ui;

import app.ads.load.AdLoader;
import app.ads.load.MoreAppsLoader;
import app.ads.model.AdAppsModel;
import app.ads.model.MoreAppsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the ad and more-apps loaders, each with a callback that reports back to this presenter's
 * view.
 */
public final class MainPresenter {
    public AdLoader adLoader;
    public MoreAppsLoader moreAppsLoader;
    public MoreAppsLoader exitAppsLoader;
    public final MainView view;

    /**
     * The more-apps and exit-apps callbacks call showMoreApps and showExitApps only with models
     * whose items are non-null.
     */
    public interface MainView {
        void showAds(AdAppsModel adAppsModel);

        void showMoreApps(MoreAppsModel moreAppsModel);

        void showExitApps(MoreAppsModel moreAppsModel);
    }

    /**
     * Each load call creates a new loader and replaces the one held in its field.
     */
    public final void loadAds() {
        this.adLoader = new AdLoader(1458, new AdLoadCallback(this));
    }

    public final void loadMoreApps() {
        this.moreAppsLoader = new MoreAppsLoader(1456, new MoreAppsCallback(this));
    }

    public final void loadExitApps() {
        this.exitAppsLoader = new MoreAppsLoader(1457, new ExitAppsCallback(this));
    }

    public MainPresenter(MainView view) {
        // Intrinsics.checkNotNullParameter throws for a null view, so no presenter is ever built
        // without one.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        this.view = view;
    }
}
