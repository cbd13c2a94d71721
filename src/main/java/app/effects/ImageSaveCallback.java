/*
 * Passes GallerySaveTask's result on to the presenter's view, always hiding progress first.
 */
package app.effects;

import app.image.save.GallerySaveTask;

/**
 * Ends the Effects screen's final save: opens Share with the saved image, or tells of the failure.
 */
public final class ImageSaveCallback implements GallerySaveTask.SaveCallback {
    public final EffectsPresenter presenter;

    public ImageSaveCallback(EffectsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImageSaved(String path) {
        presenter.view.hideProgress();
        // GallerySaveTask maps both of its failure values to null before calling here, so null is
        // the only failure case.
        if (path != null) {
            presenter.view.openShareScreen(path);
        } else {
            presenter.view.showMessage("Failed to save image...");
        }
    }
}
