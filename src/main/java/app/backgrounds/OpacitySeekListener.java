/*
 * Maps the SeekBar's progress straight onto the main image's alpha, so dragging the bar fades the
 * image in or out.
 */
package app.backgrounds;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.lipsy.R;
import com.telrania.lipsy.backgrounds.BackgroundsActivity;

import kotlin.jvm.internal.Intrinsics;

// Custom SeekBar.OnSeekBarChangeListener for changing opacity using seekbar
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BackgroundsActivity activity;

    public OpacitySeekListener(BackgroundsActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ImageView imageView = (ImageView) this.activity.findCachedViewById(R.id.iv_main);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "iv_main");
        // setImageAlpha takes 0 (transparent) to 255 (opaque); progress 128 gives about half
        // opacity.
        imageView.setImageAlpha(i);
    }

    /**
     * Touch start and stop need no handling, because each progress change is applied at once.
     */
    @Override
    final public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    final public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
