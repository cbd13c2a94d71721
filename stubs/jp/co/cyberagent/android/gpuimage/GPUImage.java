// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), which needs OpenGL ES and so cannot run
// under Robolectric. It renders nothing: it keeps the image and the filter it is given,
// getBitmapWithFilterApplied() returns the image as set, and the GLSurfaceView it is handed shows
// that image whole and unfiltered, fitted inside the view on black (as its background: a GL surface
// is opaque).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;

public class GPUImage {
    public Bitmap image;
    public GPUImageFilter filter;
    private GLSurfaceView view;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        this.view = view;
    }

    /**
     * Ignored: the image is always fitted centred inside the view, which is what CENTER_INSIDE
     * does in GPUImage.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        if (view != null) {
            view.setBackground(bitmap == null ? null : new ImageShown(bitmap));
        }
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Does nothing, while GPUImage asks the GL surface to draw again.
     */
    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    public enum ScaleType { CENTER_INSIDE }

    /** The image as set, scaled to fit inside the view's bounds and centred, on black. */
    private static final class ImageShown extends Drawable {
        private final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ImageShown(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {
            Matrix fit = new Matrix();
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(getBounds()), Matrix.ScaleToFit.CENTER);
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(bitmap, fit, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
