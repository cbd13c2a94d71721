/*
 * Receives the save task's result and closes the progress before anything else, so the spinner
 * goes away on success and on failure alike; a null path is the failure signal.
 */
package photo.makeup.app.beauty;

import app.image.save.ImageSaveTask;

/** Hands the saved image's path back to the beauty screen, or tells the user the save failed. */
public final class SaveCallback implements ImageSaveTask.ZalvoTorSaveListener {
    public final BeautyPresenter presenter;

    public SaveCallback(BeautyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSaved(String path) {
        presenter.view.hideProgress();
        if (path != null) {
            presenter.view.finishWithPath(path);
        } else {
            presenter.view.showMessage("failed to save image");
        }
    }
}
