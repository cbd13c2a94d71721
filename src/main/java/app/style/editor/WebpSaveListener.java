/*
 * Handles a finished image save: saver's callback hides progress, then a non-null path goes to
 * owner's callback as a WebP save, while a null path means failure.
 */
package app.style.editor;

import app.image.save.ImageSaveTask;

public final class WebpSaveListener implements ImageSaveTask.ZalvoTorSaveListener {
    public final ImageSaver saver;
    public final ImageSaver owner;

    @Override
    public void onSaved(String path) {
        // Progress is hidden on both outcomes, before the success or the error is reported.
        saver.callback.hideProgress();
        if (path != null) {
            owner.callback.onSavedWebp(path);
        } else {
            saver.callback.showError("failed to save image");
        }

    }

    public WebpSaveListener(ImageSaver saver, ImageSaver owner) {
        this.saver = saver;
        this.owner = owner;
    }
}
