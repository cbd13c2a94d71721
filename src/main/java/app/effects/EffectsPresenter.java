/*
 * Sits between the frame repository and EffectsView. loadCategory shows progress and starts a
 * request, and each outcome hides progress before showing borders or a message.
 */
package app.effects;

import android.os.AsyncTask;

import app.data.model.BordersModel;
import app.data.repository.BordersRepository;

/**
 * Loads the frame categories of the Effects screen (294 border, 295 bokeh, 296 space) and keeps
 * the screen's running save and load so that the screen can stop them.
 */
public final class EffectsPresenter implements BordersRepository.Listener {
    public final EffectsView view;
    public AsyncTask saveTask;
    /**
     * Replaced on every loadCategory, so only the latest request stays referenced here.
     */
    public BordersRepository bordersRepository;

    public EffectsPresenter(EffectsView view) {
        this.view = view;
    }

    public final void loadCategory(int code) {
        view.showProgress("loading frames...");
        // The request starts as it is constructed, so progress is already showing before either
        // callback can hide it.
        bordersRepository = new BordersRepository(code, this);
    }

    @Override
    public void onBordersLoaded(BordersModel model) {
        view.hideProgress();
        view.showBorders(model);
    }

    @Override
    public void onLoadFailed(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    public interface EffectsView {
        void showBorders(BordersModel bordersModel);

        void showMessage(String message);

        void openShareScreen(String path);

        void showProgress(String message);

        void hideProgress();
    }
}
