/*
 * Adapts the gallery save task's completion callback to the view of the ImageSaver it was built
 * with.
 */
package app.filters.ui;

import app.image.save.GallerySaveTask;

public final class SaveCallbackAdapter implements GallerySaveTask.SaveCallback {
    public final ImageSaver saver;

    @Override
    public void onImageSaved(String imagePath) {
        // A null path means the save failed and is shown as an error; in both cases the progress
        // is hidden afterwards.
        if (imagePath != null) {
            this.saver.view.showSavedPath(imagePath);
        } else {
            this.saver.view.showError("Failed to save image...");
        }
        this.saver.view.hideProgress();
    }

    public SaveCallbackAdapter(ImageSaver saver) {
        super();
        this.saver = saver;
    }
}
