/*
 * Forwards seek bar progress to the adjuster of the FilterController held by the FiltersActivity,
 * then asks the shared GPUImage to redraw. Progress is passed on unchanged, with no clamping. A
 * missing controller, adjuster or GPUImage is skipped silently rather than treated as an error.
 * The touch start and stop callbacks only reject a null seek bar.
 */
package app.filters.ui;

import android.util.Log;
import android.widget.SeekBar;

import app.filters.controller.FilterController;

import com.telrania.lipsy.filters.FiltersActivity;

import kotlin.jvm.internal.Intrinsics;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public final class FilterValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FiltersActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == null) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            throw null;
        }
        // The controller and its adjuster are looked up again on every change, so whichever filter
        // the activity holds at that moment receives the value.
        FilterController controller = FiltersActivity.getFilterController(this.activity);
        if (controller != null) {
            FilterController.Adjuster adjuster = controller.adjuster;
            if (adjuster != null) {
                adjuster.adjust(progress);
            }
        }
        // This runs even when nothing was adjusted, so requestRender() is called on every progress
        // change.
        GPUImage gpuImage = FiltersActivity.getGpuImage(this.activity);
        if (gpuImage != null) {
            gpuImage.requestRender();
        }
        // Logs the raw progress at error level.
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

    public FilterValueSeekListener(FiltersActivity activity) {
        super();
        this.activity = activity;
    }
}
