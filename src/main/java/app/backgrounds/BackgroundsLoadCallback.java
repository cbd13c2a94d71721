/*
 * Relays the outcome of a background request to the presenter's view: progress hides in both
 * cases, then either the loaded model or an error message is shown.
 */
package app.backgrounds;

import app.parse.model.BackgroundsModel;
import app.parse.request.BackgroundRequest;
import kotlin.jvm.internal.Intrinsics;

// Custom BackgroundRequest.Listener for reporting loaded and failed background loads to the view
public final class BackgroundsLoadCallback implements BackgroundRequest.Listener {
    public final BackgroundsPresenter presenter;

    public BackgroundsLoadCallback(BackgroundsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackgroundsLoaded(BackgroundsModel model) {
        // Progress hides before the model is shown, closing the showProgress call made when
        // loadBackgrounds began.
        this.presenter.view.hideProgress();
        this.presenter.view.showBackgrounds(model);
    }

    @Override
    public void onLoadFailed(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "message");
            throw null;
        }
        this.presenter.view.hideProgress();
        // The received message is only null-checked; the view always gets this fixed text.
        this.presenter.view.showError("failed to retrieve backgrounds, Try again");
    }
}
