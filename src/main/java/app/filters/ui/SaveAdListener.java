package app.filters.ui;

import android.graphics.Bitmap;

import com.telrania.lipsy.filters.FiltersActivity;

import d.g.b.b.a.c_2;

import h.a.a.a.a.GPUImage;

import i.c.b.Intrinsics;

public final class SaveAdListener extends c_2 {
    public final FiltersActivity activity;

    /**
     * Saves the filtered bitmap through the activity's ImageSaver when a GPUImage exists.
     * Otherwise it shows an error instead.
     */
    @Override
    public void I() {
        if (FiltersActivity.getGpuImage(this.activity) != null) {
            ImageSaver presenter = FiltersActivity.getPresenter(this.activity);
            GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
            // The image is read again after the check, so a null here still stops before saving.
            if (gpuImage == null) {
                Intrinsics.a();
                throw null;
            }
            Bitmap bitmap = gpuImage.a();
            Intrinsics.a(bitmap, "mGPUImage!!.bitmapWithFilterApplied");
            presenter.saveImage(bitmap, this.activity);
            return;
        }
        this.activity.showError("Failed to save image");
    }

    public SaveAdListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
