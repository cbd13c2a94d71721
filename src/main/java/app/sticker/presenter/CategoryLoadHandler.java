/*
 * Load callback for a chosen sticker category: it hands a non-null category to the view's recent
 * section, and shows a retry error when the result is null or the load fails.
 */
package app.sticker.presenter;

import app.photo.editor.data.model.StickerCategory;
import app.photo.editor.data.task.StickerLoadTask;

public final class CategoryLoadHandler implements StickerLoadTask.LoadCallback {
	public final StickerImagePresenter presenter;

	@Override
	public void onSuccess(final StickerCategory stickerCategory) {
		if (stickerCategory != null) {
			this.presenter.view.showRecent(stickerCategory);
		}
		else {
			this.presenter.view.showError("failed to retrieve images, Try again");
		}
		// Loading is hidden after both branches, so the message shown by loadStickers ends on any
		// success result.
		this.presenter.view.hideLoading();
	}

	@Override
	public void onError(final String s) {
		this.presenter.view.hideLoading();
		this.presenter.view.showError("failed to retrieve images, Try again");
	}

	public CategoryLoadHandler(final StickerImagePresenter presenter) {
		this.presenter = presenter;
	}
}
