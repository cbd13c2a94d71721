package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;

import app.process.EditHolder;

/**
 * Whitens a bitmap on an AsyncTask, moving each colour channel the share r of the way to white
 * (alpha kept), and hands the result to an EditHolder callback on the main thread.
 */
public final class ImageProcessTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public ImageProcessTask(boolean b, float r, ImageProcessTask.Callback callback) {
        this.callback = callback;
        this.r = r;
    }

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        // Only the first bitmap is used; a null bitmap throws here instead of returning.
        Bitmap bitmap = bitmaps[0];
        if (bitmap == null) {
            throw new NullPointerException();
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float scale = 1f - r, offset = 255f * r;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0}));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Loading is hidden on both paths before the result or the error is shown.
        if (bitmap != null) {
            if (callback != null) {
                // The callback must be an EditHolder, or this cast throws ClassCastException.
                EditHolder holder = (EditHolder) callback;
                holder.presenter.view.hideProgress();
                holder.presenter.view.showBitmap(bitmap);
            }
        } else {
            if (callback != null) {
                EditHolder holder = (EditHolder) callback;
                holder.presenter.view.hideProgress();
                holder.presenter.view.showMessage("unable to process image");
            }
        }
    }

    public final Callback callback;
    private final float r;

    // Implemented by EditHolder, which the result is delivered to.
    public interface Callback {
    }
}
