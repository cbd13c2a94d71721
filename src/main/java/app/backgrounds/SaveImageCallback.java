package app.backgrounds;

import app.image.save.ImageSaveTask;

// Custom ImageSaveTask.ZalvoTorSaveListener for the image save operation result
public final class SaveImageCallback implements ImageSaveTask.ZalvoTorSaveListener {
    public final BackgroundsPresenter presenter;

    public SaveImageCallback(BackgroundsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-null path goes to showSaved, and null means the save failed. Progress
     * hides either way.
     */
    @Override
    public void onSaved(String path) {
        this.presenter.view.hideProgress();
        if (path != null) {
            this.presenter.view.showSaved(path);
        } else {
            this.presenter.view.showError("Failed to save image");
        }
    }
}
