/*
 * Connects the backgrounds screen to its background work: loadBackgrounds builds a
 * BackgroundRequest and saveImage runs an ImageSaveTask, and each first calls showProgress on the
 * view. The callbacks built here, BackgroundsLoadCallback and SaveImageCallback, reach the view
 * through this presenter to hide progress and show results or errors. The latest request and save
 * task are kept in fields and replaced on every call.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.image.save.ImageSaveTask;
import app.parse.model.BackgroundsModel;
import app.parse.request.BackgroundRequest;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundsPresenter {

    /**
     * Set once at construction; a null view is rejected with an exception naming the parameter.
     */
    public final BackgroundsView view;
    public BackgroundRequest request;
    public ImageSaveTask saveTask;

    public BackgroundsPresenter(app.backgrounds.BackgroundsPresenter.BackgroundsView view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        this.view = view;
    }

    // Saves the captured bitmap using ImageSaveTask
    public final void saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.view.showProgress("saving image");
        this.saveTask = new ImageSaveTask(context, "Lipsy", new SaveImageCallback(this));
        AsyncTask asyncTask = this.saveTask;
        if (asyncTask != null) {
            // AsyncTask.execute runs the save off the calling thread, and SaveImageCallback
            // receives the resulting path.
            asyncTask.execute(new Bitmap[]{bitmap});
        }
    }

    // Requests backgrounds load using BackgroundRequest
    public final void loadBackgrounds(int i) {
        this.view.showProgress("loading backgrounds...");
        this.request = new BackgroundRequest(i, new BackgroundsLoadCallback(this));
    }

    public interface BackgroundsView {
        void hideProgress();

        void showBackgrounds(BackgroundsModel backgroundsModel);

        void showProgress(String message);

        void showError(String message);

        void showSaved(String path);
    }
}
