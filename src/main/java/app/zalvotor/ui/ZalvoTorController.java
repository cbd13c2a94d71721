/*
 * Holds the ZalvoTorView that CropSaveCallback reports to, plus a field for an ImageSaveTask; the
 * constructor rejects a null view.
 */
package app.zalvotor.ui;

import app.image.save.ImageSaveTask;

import kotlin.jvm.internal.Intrinsics;

public final class ZalvoTorController {
    /**
     * The constructor leaves this null.
     */
    public ImageSaveTask task;
    public final ZalvoTorView view;

    public interface ZalvoTorView {
        void hideProgress();

        void showProgress(String message);

        void showSavedPath(String str);
    }

    public ZalvoTorController(ZalvoTorView view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        this.view = view;
    }
}
