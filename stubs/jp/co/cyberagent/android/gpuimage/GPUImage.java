// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), which needs OpenGL ES and so cannot run
// under Robolectric. It renders nothing: it keeps the image and the filter it is given, and
// getBitmapWithFilterApplied() returns the image as set.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

public class GPUImage {
    public Bitmap image;
    public GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    public enum ScaleType { CENTER_INSIDE }
}
