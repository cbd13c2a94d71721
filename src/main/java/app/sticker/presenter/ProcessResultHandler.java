/*
 * Bridges the image processing task back to the presenter: loading is hidden first, then a
 * non-null path goes to the continuation and a null one becomes an error.
 */
package app.sticker.presenter;

import app.image.save.ImageSaveTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the processed image to the caller-supplied continuation.
 */
public final class ProcessResultHandler implements ImageSaveTask.ZalvoTorSaveListener {
	public final StickerImagePresenter presenter;
	public final Function1<? super String, Unit> callback;

	public ProcessResultHandler(final StickerImagePresenter presenter, final Function1<? super String, Unit> callback) {
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public void onSaved(final String processedPath) {
		this.presenter.view.hideLoading();
		if (processedPath != null) {
			this.callback.invoke(processedPath);
			// Returning early keeps a successful result from also reporting the error.
			return;
		}
		this.presenter.view.showError("failed to process image");
	}
}
