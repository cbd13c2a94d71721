/*
 * Maps a list position to the activity's effect type, builds the matching filter through
 * FilterFactory and re-renders the preview.
 */
package app.effects;

import com.telrania.lipsy.effects.EffectsActivity;

import app.effects.adapter.EffectsAdapter;
import app.utils.FilterFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Applies the curve effect tapped in the Effects screen's list to its preview.
 */
public final class EffectClickListener implements EffectsAdapter.OnEffectClickListener {
    public final EffectsActivity activity;

    public EffectClickListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectClick(int position) {
        GPUImage gpuImage = EffectsActivity.getGpuImage(activity);
        // Without a GPUImage there is no preview, so the tap is dropped.
        if (gpuImage != null) {
            // The position indexes the activity's effect array directly, so that array must list
            // effects in the adapter's order.
            gpuImage.setFilter(FilterFactory.createFilter(activity, EffectsActivity.getEffectTypes(activity)[position]));
            gpuImage.requestRender();
        }
    }
}
