package app.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.process.EditHolder;

/**
 * Runs on an AsyncTask and hands the bitmap to an EditHolder callback on the main thread.
 */
public final class ImageProcessTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public ImageProcessTask(boolean b, float r, ImageProcessTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap is used, and it is returned as is; a null bitmap throws here
        // instead of returning.
        Bitmap bitmap = bitmaps[0];
        if (bitmap == null) {
            throw new NullPointerException();
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Loading is hidden on both paths before the result or the error is shown.
        if (bitmap != null) {
            if (callback != null) {
                // The callback must be an EditHolder, or this cast throws ClassCastException.
                EditHolder holder = (EditHolder) callback;
                holder.owner.view.hideLoading();
                holder.owner.view.showResult(bitmap);
            }
        } else {
            if (callback != null) {
                EditHolder holder = (EditHolder) callback;
                holder.owner.view.hideLoading();
                holder.owner.view.showError("unable to process image");
            }
        }
    }

    public final Callback callback;

    // Implemented by EditHolder, which the result is delivered to.
    public interface Callback {
    }
}
