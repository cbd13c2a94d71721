/*
 * Save listener that ends the controller view's progress display and shows where the image was
 * saved.
 */
package app.zalvotor.ui;

import app.image.save.ImageSaveTask;

public final class CropSaveCallback implements ImageSaveTask.ZalvoTorSaveListener {
    public final ZalvoTorController controller;

    @Override
    public void onSaved(String savedPath) {
        this.controller.view.hideProgress();
        // Progress is hidden first in every case; a null path shows nothing further.
        if (savedPath != null) {
            this.controller.view.showSavedPath(savedPath);
        }
    }

    public CropSaveCallback(ZalvoTorController controller) {
        super();
        this.controller = controller;
    }
}
