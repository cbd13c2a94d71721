/*
 * Picks the adjuster once at construction by the filter's runtime type and captures the filter in
 * a lambda. setValue then only forwards the percent.
 */
package app.filters.controller;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Drives the value of one adjustment filter from a seek bar: 0..100 maps onto the filter's range
 * (brightness -1..1, contrast and saturation 0..2, vignette start 0..1). A filter without a single
 * value, such as a tone curve, has no adjuster.
 */
public final class FilterController {
    public final Adjuster adjuster;

    public FilterController(GPUImageFilter filter) {
        if (filter instanceof GPUImageBrightnessFilter) {
            // Example: 75 gives -1 + 2 * 75 / 100 = 0.5 brightness, and 50 gives 0, the neutral
            // point.
            adjuster = percent -> ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1f, 1f));
        } else if (filter instanceof GPUImageContrastFilter) {
            adjuster = percent -> ((GPUImageContrastFilter) filter).setContrast(range(percent, 0f, 2f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            adjuster = percent -> ((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0f, 2f));
        } else if (filter instanceof GPUImageVignetteFilter) {
            adjuster = percent -> ((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0f, 1f));
        } else {
            // Null marks an unsupported filter. setValue checks for it, so such a filter ignores
            // the bar without error.
            adjuster = null;
        }
    }

    public void setValue(int percent) {
        if (adjuster != null) {
            adjuster.adjust(percent);
        }
    }

    private static float range(int percent, float start, float end) {
        // The result is not clamped, so a percent outside 0..100 goes past the range; for example,
        // 150 gives contrast 3.
        return start + (end - start) * percent / 100f;
    }

    public interface Adjuster {
        void adjust(int percent);
    }
}
