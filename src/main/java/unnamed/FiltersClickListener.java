package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.photo.editor.ViewIds;
import app.photo.editor.filters.EffectType;
import app.filters.ui.ImageSaver;
import com.telrania.lipsy.filters.FiltersActivity;
import h.a.a.a.a.b_2;
import i.c.b.d_2;

/**
 * Click handler shared by the filter toolbar buttons. The action code fixed at construction picks
 * the branch. Codes 0 to 6 are handled; any other value reaches throw null and fails with a
 * NullPointerException on click.
 */
public final class FiltersClickListener implements View.OnClickListener {

    // Selects which filter toolbar button this listener handles
    public final int action;
    /**
     * Held as Object and cast on every click. Each handled code casts it to FiltersActivity, so a
     * target of another type fails with a ClassCastException when clicked.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int action = this.action;

        if (action == 0) {
            FiltersActivity activity = (FiltersActivity) this.target;

            LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.ll_brightness);
            d_2.a((Object) (layout), "ll_brightness");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvBrightness((FiltersActivity) this.target), FiltersActivity.getTvBrightness((FiltersActivity) this.target));

            // The effect type is set before setupFilter runs. The seek bar is shown only after
            // hideSeekBarsStatic, so that call cannot hide the bar chosen here. Codes 1 to 3
            // repeat these steps with their own effect and bar.
            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.BRIGHTNESS);
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) (((FiltersActivity) this.target).findCachedView(ViewIds.sb_brightness));

            d_2.a((Object) (bar), "sb_brightness");

            bar.setVisibility(View.VISIBLE);
            return;

        } else if (action == 1) {

            FiltersActivity activity = (FiltersActivity) this.target;

            LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.ll_contrast);
            d_2.a((Object) (layout), "ll_contrast");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvContrast((FiltersActivity) this.target), FiltersActivity.getTvContrast((FiltersActivity) this.target));

            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.CONTRAST);
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) (((FiltersActivity) this.target).findCachedView(ViewIds.sb_contrast));
            d_2.a((Object) (bar), "sb_contrast");

            bar.setVisibility(View.VISIBLE);
            return;

        } else if (action == 2) {

            FiltersActivity activity = (FiltersActivity) this.target;

            LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.ll_saturation);
            d_2.a((Object) (layout), "ll_saturation");

            FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvSaturation((FiltersActivity) this.target), FiltersActivity.getTvSaturation((FiltersActivity) this.target));

            FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.SATURATION);
            FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
            FiltersActivity.setupFilter((FiltersActivity) this.target);
            SeekBar bar = (SeekBar) (((FiltersActivity) this.target).findCachedView(ViewIds.sb_saturation));

            d_2.a((Object) (bar), "sb_saturation");

            bar.setVisibility(View.VISIBLE);
            return;

        } else {
            int type = action;

            if (type == 3) {

                FiltersActivity activity = (FiltersActivity) this.target;

                LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.ll_vignette);
                d_2.a((Object) (layout), "ll_vignette");

                FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvVignette((FiltersActivity) this.target), FiltersActivity.getTvVignette((FiltersActivity) this.target));

                FiltersActivity.setEffectType((FiltersActivity) this.target, EffectType.VIGNETTE);
                FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
                FiltersActivity.setupFilter((FiltersActivity) this.target);
                SeekBar bar = (SeekBar) (((FiltersActivity) this.target).findCachedView(ViewIds.sb_vignette));
                d_2.a((Object) (bar), "sb_vignette");

                bar.setVisibility(View.VISIBLE);
                return;
            } else {
                type = action;
                Bitmap bitmap;

                if (type == 4) {

                    FiltersActivity activity = (FiltersActivity) this.target;

                    LinearLayout layout = (LinearLayout) activity.findCachedView(ViewIds.ll_effects);
                    d_2.a((Object) (layout), "ll_effects");

                    FiltersActivity.highlightItem(activity, layout, FiltersActivity.getIvEffects((FiltersActivity) this.target), FiltersActivity.getTvEffects((FiltersActivity) this.target));
                    // Unlike codes 0 to 3, the effects button sets no effect type and does not
                    // call setupFilter. It hides the seek bars and shows the effects list instead.
                    FiltersActivity.hideSeekBarsStatic((FiltersActivity) this.target);
                    FiltersActivity.getRvEffects((FiltersActivity) this.target).setVisibility(View.VISIBLE);
                    b_2 gpuImage = FiltersActivity.getGpuImage((FiltersActivity) this.target);
                    // With no GPU image yet, the list is still shown and nothing is re-applied.
                    if (gpuImage != null) {

                        // Re-apply the currently filtered bitmap as the source image
                        b_2 currentImage = FiltersActivity.getGpuImage((FiltersActivity) this.target);
                        bitmap = currentImage != null ? currentImage.a() : null;

                        gpuImage.b(bitmap);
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
                            // When this check passes, the call below runs instead of the save, so
                            // this click saves nothing and a later click is needed to save.
                            if (FiltersActivity.getInterstitialAd((FiltersActivity) this.target).a()) {
                                FiltersActivity.getInterstitialAd((FiltersActivity) this.target).a.c();
                            } else if (FiltersActivity.getGpuImage((FiltersActivity) this.target) != null) {
                                ImageSaver saver = FiltersActivity.getPresenter((FiltersActivity) this.target);
                                b_2 filteredImage = FiltersActivity.getGpuImage((FiltersActivity) this.target);
                                // The getter is read again rather than reusing the value checked
                                // above, so null is tested once more. In that case it throws
                                // instead of passing null on.
                                if (filteredImage == null) {
                                    d_2.a();
                                    throw null;
                                }

                                bitmap = filteredImage.a();
                                d_2.a(bitmap, "mGPUImage!!.bitmapWithFilterApplied");

                                saver.saveImage(bitmap, (FiltersActivity) this.target);
                                return;
                            } else {
                                ((FiltersActivity) this.target).showError("Failed to save image");
                                return;
                            }

                        } else {
                            throw null;
                        }
                    }
                }
            }
        }
    }

    public FiltersClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
