/*
 * Load callback for featured stickers: a non-null category goes to the view's featured section,
 * while a null result or an error is dropped without a message.
 */
package app.sticker.presenter;

import app.photo.editor.data.model.StickerCategory;
import app.photo.editor.data.task.StickerLoadTask;

public final class FeaturedLoadHandler implements StickerLoadTask.LoadCallback {
	public final StickerImagePresenter presenter;

	@Override
	public void onSuccess(final StickerCategory stickerCategory) {
		if (stickerCategory != null) {
			this.presenter.view.showFeatured(stickerCategory);
		}
	}

	/**
	 * There is nothing to hide here, since loadFeaturedStickers shows no loading message.
	 */
	@Override
	public void onError(final String s) {
	}

	public FeaturedLoadHandler(final StickerImagePresenter presenter) {
		this.presenter = presenter;
	}
}
