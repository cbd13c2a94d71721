/*
 * Ad listener that saves the filtered image once the ad is closed. It renders the activity's
 * GPUImage, with its filter applied, into a bitmap and hands it to the activity's ImageSaver,
 * using the activity as the context. When there is no GPUImage it shows an error instead.
 */
package app.filters.ui;

import android.graphics.Bitmap;

import com.telrania.lipsy.filters.FiltersActivity;

import com.google.android.gms.ads.AdListener;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import kotlin.jvm.internal.Intrinsics;

public final class SaveAdListener extends AdListener {
    public final FiltersActivity activity;

    @Override
    public void onAdClosed() {
        if (FiltersActivity.getGpuImage(this.activity) != null) {
            ImageSaver presenter = FiltersActivity.getPresenter(this.activity);
            // The GPUImage is read from the activity a second time, so the non-null check is
            // repeated before use.
            GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
            if (gpuImage == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "mGPUImage!!.bitmapWithFilterApplied");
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
