/*
 * Receives the result from ImageSaveTask and shows it on the presenter's view. Loading is hidden
 * in both cases, a non-null path is reported as saved, and null is reported as a failure.
 */
package app.edit;

import app.image.save.ImageSaveTask;

public final class SaveCallback implements ImageSaveTask.ZalvoTorSaveListener {

    @Override
    public void onSaved(String path) {
            this.presenter.view.hideLoading();
            if(path != null) {
            this.presenter.view.showSaved(path);
            } else {
            this.presenter.view.showError("failed to save image");
            }
        }

          public SaveCallback(EditPresenter presenter) {
            this.presenter = (presenter);
        }

        public final EditPresenter presenter;
}
