/*
 * The presenter is final and set only in the constructor; this class adds no methods of its own.
 */
package app.process;

import app.bitmap.ImageProcessTask;
import photo.makeup.app.beauty.BeautyPresenter;

/** Takes an ImageProcessTask's result to the presenter that started it. */
public final class EditHolder implements ImageProcessTask.Callback {
    public final BeautyPresenter presenter;

    public EditHolder(BeautyPresenter presenter) {
        this.presenter = presenter;
    }
}
