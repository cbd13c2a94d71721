/*
 * Seek bar listener for the FiltersActivity that writes progress into the current FilterController
 * through setValue with a lower bound, then requests a redraw. The touch start and stop callbacks
 * do nothing beyond rejecting a null seek bar.
 */
package app.filters.ui;

import android.util.Log;
import android.widget.SeekBar;

import app.filters.controller.FilterController;

import com.telrania.lipsy.filters.FiltersActivity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Drives the filter value from a seek bar but never lets it drop below 15. Every progress change
 * also calls requestRender() on the shared GPUImage, even when no filter is set.
 */
public final class MinFifteenSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FiltersActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            throw null;
        }
        FilterController filter = FiltersActivity.getFilterController(this.activity);
        if (filter != null) {
            // Values below 15 are raised: progress 5 sets 15 and progress 40 sets 40, so the first
            // stretch of the bar holds the filter at 15.
            filter.setValue(progress >= 15 ? progress : 15);
        }
        GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
        if (gpuImage != null) {
            gpuImage.requestRender();
        }
        // The log shows the raw progress, so it can read 5 while the filter received 15.
        Log.e("Progress  value", "" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            throw null;
        }
    }

    public MinFifteenSeekListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
