/*
 * Starts saving a bitmap to the gallery in the background and routes the outcome to an
 * ImageSaveView through SaveCallbackAdapter. saveImage rejects a null bitmap or context with an
 * exception, and release drops the stored task reference.
 */
package app.filters.ui;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.save.GallerySaveTask;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSaver {
    public GallerySaveTask saveTask;
    public final ImageSaveView view;

    public final void saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The view gets a progress message before the task starts; SaveCallbackAdapter later
        // reports the result and hides the progress.
        this.view.showMessage("saving image");
        // Each call replaces the stored task, so only the most recent save is referenced.
        this.saveTask = new GallerySaveTask(context, new SaveCallbackAdapter(this));
        this.saveTask.execute(new Bitmap[]{bitmap});
    }

    /**
     * Drops the save task, which holds the screen's context, when the screen is destroyed.
     */
    public final void release() {
        this.saveTask = null;
    }

    public ImageSaver(ImageSaveView view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        this.view = view;
    }

    public interface ImageSaveView {
        void hideProgress();

        void showMessage(String str);

        void showError(String str);

        void showSavedPath(String str);
    }
}
