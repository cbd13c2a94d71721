package app.backgrounds;

import app.image.save.ImageSaveTask;

// Custom ImageSaveTask.ZalvoTorSaveListener for the image save operation result
public final class SaveImageCallback implements ImageSaveTask.ZalvoTorSaveListener {
    public final BackgroundsPresenter presenter;

    public SaveImageCallback(BackgroundsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-null str is shown as the success message, and null means the save failed. Progress
     * hides either way.
     */
    @Override
    public void onSaved(String str) {
        this.presenter.view.hideProgress();
        if (str != null) {
            this.presenter.view.showMessage(str);
        } else {
            this.presenter.view.showError("Failed to save image");
        }
    }
}
