package app.filters.ui;

import android.util.Log;
import android.widget.SeekBar;

import app.filters.controller.FilterController;

import com.telrania.lipsy.filters.FiltersActivity;

import i.c.b.Intrinsics;

import h.a.a.a.a.GPUImage;

/**
 * Drives the filter value from a seek bar but never lets it drop below 20. Every progress change
 * also calls b() on the shared GPUImage, even when no filter is set.
 */
public final class MinTwentySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FiltersActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.a("seekBar");
            throw null;
        }
        FilterController filter = FiltersActivity.getFilter(this.activity);
        if (filter != null) {
            // Clamps the lower end: progress 5 becomes 20, while progress 45 stays 45.
            filter.setValue(progress >= 20 ? progress : 20);
        }
        GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
        if (gpuImage != null) {
            gpuImage.b();
        }
        Log.e("Progress  value", "" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.a("seekBar");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.a("seekBar");
            throw null;
        }
    }

    public MinTwentySeekListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
