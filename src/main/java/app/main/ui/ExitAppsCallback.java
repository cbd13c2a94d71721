/*
 * Hands a loaded more-apps model to the presenter's view as the exit-apps list, and drops a null
 * model or one whose items are null.
 */
package app.main.ui;

import app.ads.load.MoreAppsLoader;
import app.ads.model.MoreAppsModel;

public final class ExitAppsCallback implements MoreAppsLoader.MoreAppsLoadListener {
    public final MainPresenter controller;

    @Override
    public void onMoreAppsLoaded(MoreAppsModel model) {
        if ((model != null ? model.items : null) != null) {
            this.controller.view.showExitApps(model);
        }
    }

    public ExitAppsCallback(MainPresenter controller) {
        super();
        this.controller = controller;
    }
}
