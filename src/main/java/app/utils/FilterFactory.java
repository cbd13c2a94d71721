/*
 * Turns an EffectType into a new GPUImage filter. Each call builds its own instance, and the
 * adjustment filters keep the library's default settings.
 */
package app.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Makes the GPUImage filter of an effect type: a fresh adjustment filter, or a tone-curve filter
 * read from the effect's curve file in the assets.
 */
public final class FilterFactory {

    public static GPUImageFilter createFilter(Context context, EffectType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            default:
                // Every constant not listed above falls here and is taken as a curve effect.
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                try {
                    // substring(4) drops the ACV_ prefix, so ACV_CURVES01 opens curves01.acv.
                    // Locale.ROOT keeps the lowercasing the same on every device locale.
                    filter.setFromCurveFileInputStream(context.getAssets()
                            .open(type.name().substring(4).toLowerCase(Locale.ROOT) + ".acv"));
                } catch (IOException e) {
                    // A missing asset becomes an unchecked exception, so callers need no try
                    // block, but a new constant without its file fails the first time it is
                    // chosen.
                    throw new IllegalStateException("no curve file for " + type, e);
                }
                return filter;
        }
    }
}
