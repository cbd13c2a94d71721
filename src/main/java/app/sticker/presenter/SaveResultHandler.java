/*
 * Callback for the gallery save started by saveImage: it hides loading, then shows the saved path,
 * or shows an error when the task delivers null.
 */
package app.sticker.presenter;

import app.image.save.GallerySaveTask;

public final class SaveResultHandler implements GallerySaveTask.SaveCallback {
	public final StickerImagePresenter presenter;

	@Override
	public void onImageSaved(final String s) {
		this.presenter.view.hideLoading();
		if (s != null) {
			this.presenter.view.showSaved(s);
		}
		else {
			this.presenter.view.showError("Failed to save image");
		}
	}

	public SaveResultHandler(final StickerImagePresenter presenter) {
		this.presenter = presenter;
	}
}
