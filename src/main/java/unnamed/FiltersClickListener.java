/*
 * Handles taps on the filter screen's toolbar. It picks the branch by the integer action given at
 * construction and casts target to the filter activity on each use. Actions 0 to 3 highlight one
 * adjustment item, record the matching EffectType, hide the seek bars, call setupFilter and then
 * show that adjustment's own seek bar. Action 4 shows the effects list and feeds the current
 * filtered output back in as the GPUImage source. Action 5 finishes the activity, and 6 either
 * shows the interstitial ad or saves the filtered bitmap through the presenter; any other action
 * throws NullPointerException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telrania.lipsy.R;
import app.utils.EffectType;
import app.filters.ui.ImageSaver;
import com.telrania.lipsy.filters.FiltersActivity;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import kotlin.jvm.internal.Intrinsics;

public final class FiltersClickListener implements View.OnClickListener {

    // Selects which filter toolbar button this listener handles
    public final int action;
    /**
     * Held as Object and cast to FiltersActivity in every branch, so a target of any other type
     * makes onClick throw ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            FiltersActivity activity = (FiltersActivity) this.target;

            // Each findCachedView result is checked by Intrinsics, which throws if the view is
            // missing. This happens before highlightItem marks the row together with its icon and
            // label.
            LinearLayout layout = (LinearLayout) activity.findCachedView(R.id.ll_brightness);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_brightness");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvBrightness((FiltersActivity) this.target), FiltersActivity.getTvBrightness((FiltersActivity) this.target));

            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.BRIGHTNESS);
            // hideSeekBarsStatic runs before sb_brightness is made visible, so the bar shown at
            // the end stays visible whatever that call hides. The contrast, saturation and
            // vignette branches keep the same order.
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) activity.findCachedView(R.id.sb_brightness);

            Intrinsics.checkExpressionValueIsNotNull(bar, "sb_brightness");

            bar.setVisibility(View.VISIBLE);
            return;

        } else if (action == 1) {

            // Same sequence as brightness, using the contrast row, EffectType.CONTRAST and
            // sb_contrast.
            FiltersActivity activity = (FiltersActivity) this.target;

            LinearLayout layout = (LinearLayout) activity.findCachedView(R.id.ll_contrast);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_contrast");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvContrast((FiltersActivity) this.target), FiltersActivity.getTvContrast((FiltersActivity) this.target));

            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.CONTRAST);
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) activity.findCachedView(R.id.sb_contrast);
            Intrinsics.checkExpressionValueIsNotNull(bar, "sb_contrast");

            bar.setVisibility(View.VISIBLE);
            return;

        } else if (action == 2) {

            // Same sequence again, using the saturation row, EffectType.SATURATION and
            // sb_saturation.
            FiltersActivity activity = (FiltersActivity) this.target;

            LinearLayout layout = (LinearLayout) activity.findCachedView(R.id.ll_saturation);
            Intrinsics.checkExpressionValueIsNotNull(layout, "ll_saturation");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvSaturation((FiltersActivity) this.target), FiltersActivity.getTvSaturation((FiltersActivity) this.target));

            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.SATURATION);
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) activity.findCachedView(R.id.sb_saturation);

            Intrinsics.checkExpressionValueIsNotNull(bar, "sb_saturation");

            bar.setVisibility(View.VISIBLE);
            return;

        } else {
            // Actions from 3 upward are tested one at a time in nested else branches, with type
            // reread from action before each test.
            int type = action;

            if (type == 3) {

                FiltersActivity activity = (FiltersActivity) this.target;

                LinearLayout layout = (LinearLayout) activity.findCachedView(R.id.ll_vignette);
                Intrinsics.checkExpressionValueIsNotNull(layout, "ll_vignette");

                FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvVignette((FiltersActivity) this.target), FiltersActivity.getTvVignette((FiltersActivity) this.target));

                FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.VIGNETTE);
                FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
                FiltersActivity.setupFilter((FiltersActivity) this.target);
                SeekBar bar = (SeekBar) activity.findCachedView(R.id.sb_vignette);
                Intrinsics.checkExpressionValueIsNotNull(bar, "sb_vignette");

                bar.setVisibility(View.VISIBLE);
                return;
            } else {
                type = action;
                Bitmap bitmap;

                if (type == 4) {

                    FiltersActivity activity = (FiltersActivity) this.target;

                    LinearLayout layout = (LinearLayout) activity.findCachedView(R.id.ll_effects);
                    Intrinsics.checkExpressionValueIsNotNull(layout, "ll_effects");

                    FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvEffects((FiltersActivity) this.target), FiltersActivity.getTvEffects((FiltersActivity) this.target));
                    // Unlike actions 0 to 3, no EffectType is set and setupFilter is not called;
                    // the effects list is shown in place of a seek bar.
                    FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
                    FiltersActivity.getRvEffects((FiltersActivity) this.target).setVisibility(View.VISIBLE);
                    GPUImage gpuImage = FiltersActivity.getGpuImage(activity);
                    // When no GPUImage exists yet, only the list is shown and nothing is
                    // re-applied.
                    if (gpuImage != null) {

                        // Re-apply the currently filtered bitmap as the source image
                        gpuImage.setImage(gpuImage.getBitmapWithFilterApplied());
                        return;
                    }
                    return;

                } else {
                    type = action;
                    if (type == 5) {
                        ((FiltersActivity) this.target).finish();
                        return;
                    } else {
                        type = action;
                        if (type == 6) {
                            // When an ad is ready it is shown, and SaveAdListener saves when it
                            // closes.
                            if (FiltersActivity.getInterstitialAd((FiltersActivity) this.target).isLoaded()) {
                                FiltersActivity.getInterstitialAd((FiltersActivity) this.target).show();
                            } else if (FiltersActivity.getGpuImage((FiltersActivity) this.target) != null) {
                                ImageSaver saver = FiltersActivity.getPresenter((FiltersActivity) this.target);
                                GPUImage filteredImage = FiltersActivity.getGpuImage((FiltersActivity) this.target);
                                // The getter is read a second time here; if it now returns null,
                                // Intrinsics.throwNpe throws before any save starts.
                                if (filteredImage == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                bitmap = filteredImage.getBitmapWithFilterApplied();
                                Intrinsics.checkExpressionValueIsNotNull(bitmap, "mGPUImage!!.bitmapWithFilterApplied");

                                saver.saveImage(bitmap, (FiltersActivity) this.target);
                                return;
                            } else {
                                ((FiltersActivity) this.target).showError("Failed to save image");
                                return;
                            }

                        } else {
                            // Any action outside 0 to 6 ends here, and throw null raises a
                            // NullPointerException.
                            throw null;
                        }
                    }
                }
            }
        }
    }

    /**
     * action selects the branch in onClick (0 to 6); target must be the FiltersActivity whose
     * views and state the clicks change.
     */
    public FiltersClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
