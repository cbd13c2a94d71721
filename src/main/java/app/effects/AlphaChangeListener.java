/*
 * A seek-bar listener bound to one view of the Effects screen. Only progress changes act; the two
 * tracking callbacks are empty.
 */
package app.effects;

import android.widget.SeekBar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.effects.EffectsActivity;

/**
 * The opacity bar: sets the bokeh or space overlay's alpha from the bar's position.
 */
public final class AlphaChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectsActivity activity;

    public AlphaChangeListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by the bar's max, so 40 of 100 gives alpha 0.4. The view is looked
        // up through the activity's cache on every change.
        activity.findViewCachedById(R.id.image_bokeh_bitmap).setAlpha(progress / (float) seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
