/*
 * Share, export and upload all run through processImage and differ only in the continuation that
 * receives the processed path, while saving uses a separate gallery task. Each image action first
 * shows a loading message, which its result handler hides. Sticker loads build a StickerLoadTask
 * with a given or fixed value and a handler that routes the category to one of the view's three
 * sections. Tasks are kept in public fields, so a later call replaces the earlier reference.
 */
package app.sticker.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import app.photo.editor.data.model.StickerCategory;
import app.photo.editor.data.task.StickerLoadTask;
import app.image.save.ImageSaveTask;
import app.image.save.GallerySaveTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Presenter for the sticker screen: runs the image and sticker tasks and reports to the view.
 */
public final class StickerImagePresenter {
	/**
	 * The handler and lambda classes reach this field directly to report results.
	 */
	public final StickerImageView view;
	public ImageSaveTask processTask;
	public GallerySaveTask saveTask;
	/** The running loads, cancelled when the screen goes. */
	public StickerLoadTask stickersTask;
	public StickerLoadTask recentStickersTask;

	public final void shareImage(final Bitmap bitmap, final Context context) {
		this.processImage(bitmap, context, new ShareLambda(this));
	}

	public final void exportImage(final Bitmap bitmap, final Context context) {
		this.processImage(bitmap, context, new ExportLambda(this));
	}

	public final void uploadImage(final Bitmap bitmap, final Context context) {
		this.processImage(bitmap, context, new UploadLambda(this));
	}

	public final void saveImage(final Bitmap bitmap, final Context context) {
		this.view.showLoading("saving image");
		this.saveTask = new GallerySaveTask(context, new SaveResultHandler(this));
		if (saveTask != null) {
			saveTask.execute(new Bitmap[] { bitmap });
		}
	}

	public final void loadStickers(final int n) {
		this.view.showLoading("loading...");
		// This is the only load that shows a loading message; CategoryLoadHandler hides it on both
		// success and error.
		this.stickersTask = new StickerLoadTask(n, new CategoryLoadHandler(this));
	}

	public final void loadRecentStickers() {
		this.recentStickersTask = new StickerLoadTask(201, new RecentLoadHandler(this));
	}

	public final void loadFeaturedStickers() {
		// Unlike the other two loads, no field keeps this task.
		new StickerLoadTask(270, new FeaturedLoadHandler(this));
	}

	public final void hideLoading() {
		this.view.hideLoading();
	}

	public final void processImage(final Bitmap bitmap, final Context context, final Function1<? super String, Unit> function1) {
		this.view.showLoading("processing...");
		// The given continuation runs only when the task reports a non-null path.
		this.processTask = new ImageSaveTask(context, "main", new ProcessResultHandler(this, function1));
		if (processTask != null) {
			processTask.execute(new Bitmap[] { bitmap });
		}
	}

	public StickerImagePresenter(final StickerImageView view) {
		this.view = view;
	}

	public static interface StickerImageView {
		void showLoading(final String p0);

		void hideLoading();

		void showSaved(final String p0);

		void showShared(final String p0);

		void showError(final String p0);

		void showExported(final String p0);

		void showUploaded(final String p0);

		void showStickers(final StickerCategory p0);

		void showRecent(final StickerCategory p0);

		void showFeatured(final StickerCategory p0);
	}
}
