/*
 * Seek bar listener for the FiltersActivity that writes progress into the current FilterController
 * through setValue with an upper bound, then requests a redraw. The touch start and stop callbacks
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
 * Drives the filter value from a seek bar but caps it at 70. Every progress change also calls
 * requestRender() on the shared GPUImage, even when no filter is set.
 */
public final class MaxSeventySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FiltersActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            throw null;
        }
        FilterController filter = FiltersActivity.getFilterController(this.activity);
        if (filter != null) {
            // Progress above 70 is clamped: 50 stays 50, while 90 becomes 70, so moving the bar
            // past 70 gives no further change.
            filter.setValue(progress <= 70 ? progress : 70);
        }
        GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
        if (gpuImage != null) {
            gpuImage.requestRender();
        }
        // The log shows the raw progress, so it can read 90 while the filter received 70.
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

    public MaxSeventySeekListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
